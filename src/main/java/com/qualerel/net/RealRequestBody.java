/*
 * Request payload holding a content type, raw data and a factory that turns the data into text.
 * string() converts once and caches the result.
 */
package com.qualerel.net;

/**
 * <p>
 * desc   : 请求体,默认用String格式
 * </p>
 */
public class RealRequestBody {

    private final String mType;
    private final DataFactory mFactory;
    private final Object mData;
    private String mStringContent;

    private RealRequestBody(String type,
                            DataFactory factory,
                            Object data) {
        this.mType = type;
        this.mFactory = factory;
        this.mData = data;
    }

    public static RealRequestBody create(String type, DataFactory factory, Object data) {
        return new RealRequestBody(type, factory, data);
    }

    public static RealRequestBody create(String type, String data) {
        // The default factory calls toString on the data, so data passed here must not be null.
        return create(type, DataFactory.DEFAULT,data);
    }

    public Object originalData() {
        return mData;
    }

    public String type() {
        return mType;
    }

    public String string() {
        // Conversion is lazy. A factory result of null is not cached and is recomputed on each
        // call.
        if (mStringContent == null) {
            mStringContent = mFactory.create(mData);
        }
        return mStringContent;
    }

    public static abstract class DataFactory {

        static DataFactory DEFAULT = new DataFactory() {
            @Override
            public String create(final Object data) {
                return data.toString();
            }
        };

        public abstract String create(Object data);
    }
}
