package com.gardatia.action;

/** The revocation check's data: the CA key's RID and index and the issuer certificate's serial number. */
public final class CertificateCheckAction extends com.s.payload.TripleValueAction {
    public CertificateCheckAction(byte[] rid, byte[] index, byte[] serialNumber) {
        super(rid, index, serialNumber);
    }
}
