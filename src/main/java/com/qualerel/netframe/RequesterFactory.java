/*
 * Public entry point for creating Requesters; the two-argument form passes a null response class.
 */
package com.qualerel.netframe;

@SuppressWarnings("unused")
public class RequesterFactory {
    public static Requester create(IService service,Object payload,Class<?> responseClass) {
        return Requester.Factory.create(service,payload,responseClass);
    }

    public static Requester create(IService service,Object payload) {
        return create(service,payload,null);
    }
}
