/*
 * Binds the generic task to OkHttp: shared converters translate requests and responses, and get
 * makes a blocking call and decompresses bodies still marked gzip. Instances come only from the
 * nested Builder. The Builder presets timeouts, redirects and dispatcher limits, can add TLS
 * settings and a DNS hook, and then builds the OkHttpClient that every call runs on.
 */
package com.qualerel.net.impl.okhttp;

import com.qualerel.net.DnsController;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.qualerel.net.impl.BaseHttpTask;
import com.qualerel.net.impl.okhttp.convert.OKHttpRequestConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpRequestHeaderConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpResponseConvert;
import com.qualerel.net.impl.okhttp.convert.OKHttpResponseHeaderConvert;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;

import okio.GzipSource;
import okio.Okio;

public class OKHttpTask extends BaseHttpTask<Request, Response, Headers, Headers> {


  /**
   * Set once by Builder.build; every call made from get goes through this client.
   */
  private final OkHttpClient mOkHttpClient;


  /**
   * OkHttp's standard verifier, exposed so callers can pass it to Builder.hostnameVerifier or
   * delegate to it from their own verifier.
   */
  public static final HostnameVerifier DEFAULT_HOST_NAME_VERIFIER =
      OkHostnameVerifier.INSTANCE;


  /**
   * Private, so that only Builder.build creates instances.
   */
  private OKHttpTask(OkHttpClient okHttpClient) {
    mOkHttpClient = okHttpClient;
  }


  /**
   * The converters keep no fields, so one set serves every instance.
   */
  private static final OKHttpRequestConvert CONVERT_REQUEST = new OKHttpRequestConvert();
  private static final OKHttpRequestHeaderConvert CONVERT_HEADER_REQUEST =
      new OKHttpRequestHeaderConvert();
  private static final OKHttpResponseConvert CONVERT_RESPONSE_DATA =
      new OKHttpResponseConvert();
  private static final OKHttpResponseHeaderConvert CONVERT_HEADER_RESPONSE =
      new OKHttpResponseHeaderConvert();


  @Override
  protected RequestConvert<Request, Headers> reqConvert() {
    return CONVERT_REQUEST;
  }


  @Override
  protected RequestHeaderConvert<Headers> reqHeaderConvert() {
    return CONVERT_HEADER_REQUEST;
  }


  @Override
  protected ResponseHeaderConvert<Headers> rspHeaderConvert() {
    return CONVERT_HEADER_RESPONSE;
  }


  @Override
  protected ResponseConvert<Response, Headers> rspConvert() {
    return CONVERT_RESPONSE_DATA;
  }


  @Override
  protected Response get(Request request) throws IOException {
    // Blocks the calling thread until the response headers arrive; an IOException thrown here
    // reaches executed, which wraps it in an HttpException.
    Response response = mOkHttpClient.newCall(request).execute();
    // Both the header-name lookup and the value comparison ignore case, so "GZIP" also triggers
    // decoding.
    if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
      // With no body there is nothing to decode, so the response is returned with its gzip header
      // still in place.
      if (response.body() == null) return response;
      // Wraps the raw compressed stream so that reads yield decompressed bytes.
      GzipSource responseBody = new GzipSource(response.body().source());
      // Both headers describe the compressed payload; removing them stops later readers from
      // decoding twice or trusting the compressed length.
      Headers strippedHeaders =
          response.headers().newBuilder().removeAll("Content-Encoding")
              .removeAll("Content-Length").build();
      String contentType = strippedHeaders.get("Content-Type");
      // Content-Length has just been removed, so this is -1, which marks the decompressed length
      // as unknown.
      long contentLength = HttpHeaders.contentLength(strippedHeaders);
      response = response.newBuilder().headers(strippedHeaders)
          .body(new RealResponseBody(contentType, contentLength, Okio.buffer(responseBody)))
          .build();
    }
    return response;
  }


  /**
   * Collects OkHttpClient settings; each setter forwards to the OkHttp builder and returns this
   * for chaining.
   */
  public static class Builder {


    /**
     * Defaults: 5 s connect timeout, 40 s read timeout, at most 64 requests overall and 16 per
     * host in the dispatcher.
     */
    private static final int CONNECT_TIME_OUT = 5000; // millisecond
    private static final int READ_TIME_OUT = 40000; // millisecond
    private static final int MAX_SIZE_PER_HOST = 16;
    private static final int MAX_SIZE_REQUEST = 64;


    private final OkHttpClient.Builder builder;


    public Builder() {
      builder = new OkHttpClient.Builder();
      builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
      builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);
      builder.followRedirects(true);
      Dispatcher dispatcher = new Dispatcher();
      dispatcher.setMaxRequests(MAX_SIZE_REQUEST);
      dispatcher.setMaxRequestsPerHost(MAX_SIZE_PER_HOST);
      builder.dispatcher(dispatcher);
    }


    /**
     * Sets the default connect timeout for new connections. A value of 0 means no timeout.
     */
    public Builder connectTimeout(long timeout, TimeUnit unit) {
      builder.connectTimeout(timeout, unit);
      return this;
    }


    /**
     * Sets the default read timeout for new connections. A value of 0 means no timeout.
     */
    public Builder readTimeout(long timeout, TimeUnit unit) {
      builder.readTimeout(timeout, unit);
      return this;
    }


    /**
     * Sets the socket factory used to secure HTTPS connections.
     */
    public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
      builder.sslSocketFactory(sslSocketFactory);
      return this;
    }


    /**
     * Sets the socket factory and trust manager used to secure HTTPS connections.
     */
    public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory,
                                    X509TrustManager trustManager) {
      builder.sslSocketFactory(sslSocketFactory, trustManager);
      return this;
    }


    /**
     * Sets the verifier used to confirm that response certificates apply to requested hostnames for
     * HTTPS connections.
     */
    public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
      builder.hostnameVerifier(hostnameVerifier);
      return this;
    }


    /**
     * Configure this client to follow redirects. If unset, redirects will be followed.
     */
    public Builder followRedirects(boolean followRedirects) {
      builder.followRedirects(followRedirects);
      return this;
    }


    /**
     * A null controller is ignored and OkHttp's resolver stays in place. Otherwise each lookup
     * asks the controller first and falls back to the system resolver when it returns null;
     * exceptions the controller throws are not caught here.
     */
    public Builder dns(final DnsController dnsController) {
      if (dnsController != null) {
        builder.dns(new Dns() {
          @Override
          public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            List<InetAddress> result = dnsController.lookup(hostname);
            return result != null ? result : Dns.SYSTEM.lookup(hostname);
          }
        });
      }
      return this;
    }


    /**
     * Each call builds a new OkHttpClient from the settings made so far.
     */
    public OKHttpTask build() {
      return new OKHttpTask(builder.build());
    }
  }
}
