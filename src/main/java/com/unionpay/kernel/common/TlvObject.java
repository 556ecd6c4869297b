package com.unionpay.kernel.common;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.unionpay.kernel.annotation.TlvTag;
import com.unionpay.kernel.error.ErrorInfo;
import com.unionpay.kernel.exception.KernelException;
import com.unionpay.kernel.exception.TlvDecodeException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A model filled from TLV data through its @TlvTag fields: a byte[] field takes the value, a
 * TlvObject field the model decoded from the value, a List field collects each value.
 */
public abstract class TlvObject {

    /** Fills the fields whose tags are among the top-level objects of data; other tags are ignored. */
    public void decode(byte[] data) throws TlvDecodeException {
        List<Tlv> tlvs;
        try {
            tlvs = Tlv.parse(data);
        } catch (IllegalArgumentException e) {
            throw new TlvDecodeException(ErrorInfo.PARSE_RESPONSE_ERROR);
        }
        for (Tlv tlv : tlvs) {
            if (tlv.getTag().length() > 4) {
                continue;
            }
            short tag = (short) Integer.parseInt(tlv.getTag(), 16);
            for (Field field : getClass().getFields()) {
                TlvTag tlvTag = field.getAnnotation(TlvTag.class);
                if (tlvTag != null && tlvTag.tag() == tag) {
                    set(field, tlv.getContent());
                }
            }
        }
    }

    /** Throws CARD_DATA_MISSING when a mandatory field has no value. */
    public void checkMandatory() throws KernelException {
        for (Field field : getClass().getFields()) {
            TlvTag tlvTag = field.getAnnotation(TlvTag.class);
            if (tlvTag != null && tlvTag.mandatory() && get(field) == null) {
                throw new KernelException(ErrorInfo.CARD_DATA_MISSING);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void set(Field field, byte[] value) throws TlvDecodeException {
        try {
            Class<?> type = field.getType();
            if (type == byte[].class) {
                field.set(this, value);
            } else if (List.class.isAssignableFrom(type)) {
                if (get(field) == null) {
                    field.set(this, new ArrayList<>());
                }
                ((List<Object>) get(field)).add(value);
            } else {
                TlvObject nested = (TlvObject) type.getDeclaredConstructor().newInstance();
                nested.decode(value);
                field.set(this, nested);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object get(Field field) {
        try {
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
