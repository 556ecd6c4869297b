/*
 * Top level of the FCI nesting: the DF name as raw bytes and, under tag 165, the
 * FciProprietaryData holding the rest; GpoResponse reaches it through fciTemplate.
 */
package com.unionpay.kernel.emv;

import com.unionpay.kernel.annotation.TlvTag;
import com.unionpay.kernel.common.TlvObject;

/**
 * FCI 模板
 */
public class FciTemplate extends TlvObject {
    /**
     * 专用文件名称
     */
    @TlvTag(tag = 132)
    public byte[] dfName;
    /**
     * FCI 数据模型
     */
    @TlvTag(tag = 165)
    public FciProprietaryData dataModel;

    public byte[] getDfName() {
        return dfName;
    }

    public void setDfName(byte[] dfName) {
        this.dfName = dfName;
    }

    public FciProprietaryData getDataModel() {
        return dataModel;
    }

    public void setDataModel(FciProprietaryData dataModel) {
        this.dataModel = dataModel;
    }

}
