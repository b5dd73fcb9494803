/*
 * Turns one call on an annotated service interface into a fixed request description: HTTP method,
 * base URL, relative path, headers, query pairs, body, content type and response type. The nested
 * Builder reads the return type first, then the method annotations, which set the HTTP method, the
 * path and its {name} placeholders, extra headers and an overriding URL. It reads the parameter
 * annotations last, because @Path and a parameter @Url check what the method annotations left
 * behind. Each failed check is logged and thrown as IllegalArgumentException naming the Java
 * method. The built object's fields are final and take over the builder's own header and query
 * objects, not copies.
 */
package com.huawei.cloudservice.uconference.net.http;

import android.text.TextUtils;

import corekit.base.util.lang.reflect.AppInfoUtil;
import corekit.base.cloud.basic.log.Logger2;
import corekit.base.cloud.basic.config.ServerConfig;

import com.huawei.cloudservice.uconference.net.annotation.Body;
import com.huawei.cloudservice.uconference.net.annotation.GET;
import com.huawei.cloudservice.uconference.net.annotation.Header;
import com.huawei.cloudservice.uconference.net.annotation.HeaderMap;
import com.huawei.cloudservice.uconference.net.annotation.POST;
import com.huawei.cloudservice.uconference.net.annotation.Path;
import com.huawei.cloudservice.uconference.net.annotation.Query;
import com.huawei.cloudservice.uconference.net.annotation.ResponseConverter;
import com.huawei.cloudservice.uconference.net.annotation.ResponseEntity;
import com.huawei.cloudservice.uconference.net.annotation.Url;
import com.huawei.cloudservice.uconference.net.converter.requestparam.RequestParamConverter;
import com.huawei.cloudservice.uconference.net.converter.responsedata.IResponseConversionInterceptor;
import com.huawei.hms.framework.network.restclient.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccessMethod {
    /**
     * Matches a placeholder such as {userId} or {item-2}, and group 1 is the bare name. A name
     * must start with a letter, so {2x} is not a placeholder and stays in the URL as written.
     */
    public static final Pattern PARAM_URL_REGEX;

    /**
     * The same name rule that PARAM_URL_REGEX spells out literally inside its braces.
     */
    public static final String PARAM_REG_STR = "[a-zA-Z][a-zA-Z0-9_-]*";

    public final String httpMethod;

    public final String relativeUrl;

    public final Headers headers;

    /**
     * Query pairs already joined as "name=value", in parameter order.
     */
    public final List<String> queryNamesAndValues;

    public final String body;

    public final String contentType;

    public final HttpUrl baseUrl;

    public final IResponseConversionInterceptor responseConversionInterceptor;

    public final Class<?> responseDataType;

    private AccessMethod(Builder builder) {
        this.responseDataType = builder.responseDataType;
        this.baseUrl = builder.baseUrl;
        this.relativeUrl = builder.relativePath;
        this.httpMethod = builder.httpMethod;
        this.queryNamesAndValues = builder.queryNamesAndValues;
        this.body = builder.bodyContent;
        this.headers = builder.headers;
        this.responseConversionInterceptor = builder.responseConversionInterceptor;
        this.contentType = builder.contentType;
    }

    /**
     * Adds one '/' between base and path only when the path lacks a leading one: base "a/api" with
     * path "v1/list" gives "a/api/v1/list", and path "/v1/list" gives the same. An empty or null
     * path returns the base alone. Query pairs are not added here.
     */
    public String getFullUrl() {
        String baseStr = baseUrl.url();
        StringBuilder urlBuilder = new StringBuilder(baseStr);
        if (!TextUtils.isEmpty(relativeUrl)) {
            if (!relativeUrl.startsWith("/")) {
                urlBuilder.append('/');
            }
            urlBuilder.append(relativeUrl);
        }
        return urlBuilder.toString();
    }

    public String getOriginalUrl() {
        return baseUrl.getOriginalUrl();
    }

    /**
     * When true, HttpClientCaller sends getOriginalUrl() as is and skips the relative path and the
     * query pairs.
     */
    public boolean isUrlKeepOriginal() {
        return baseUrl.isKeepOriginal();
    }

    static {
        PARAM_URL_REGEX = Pattern.compile("\\{([a-zA-Z][a-zA-Z0-9_-]*)\\}");
    }

    static class Builder {
        public static final String TAG = "AccessMethod.Builder";

        public final Headers headers;

        public final List<String> queryNamesAndValues = new ArrayList<>(4);

        public final Object[] args;

        public final Method method;

        public final String methodName;

        public final HttpServiceCreator creator;

        public HttpUrl baseUrl;

        public String relativePath;

        public String httpMethod;

        /**
         * Placeholder names found in the relative path, without duplicates: "a/{id}/b/{id}" gives
         * one entry.
         */
        public final Set<String> pathParamNameSet = new LinkedHashSet<>();

        public int pathAnnotationCount = 0;

        public Class<?> responseDataType;

        public int bodyAnnotationCount = 0;

        public String bodyContent;

        public String contentType;

        public IResponseConversionInterceptor responseConversionInterceptor;

        public Builder(HttpServiceCreator creator, Method method, Object[] args, Headers headers, Url url) {
            this.creator = creator;
            this.method = method;

            methodName = method.getName();
            this.args = args == null ? new Object[0] : args;
            this.headers = headers;

            if (url != null) {
                baseUrl = new HttpUrl.Builder(url.keepOriginal())
                        .parse(creator.context, url.value())
                        .build();
            } else {
                baseUrl = new HttpUrl.Builder()
                        .parse(creator.context, ServerConfig.getInstance().getBaseUrl())
                        .build();
            }
        }

        /**
         * build func
         *
         * @return AccessMethod
         */
        public AccessMethod build() {
            // Runs before the parameters are parsed so that an @ResponseEntity argument can
            // override the type set here.
            parseReturnType();
            parseHttpMethod();

            if (TextUtils.isEmpty(this.httpMethod)) {
                throw makeException("Http method annotation is needed! (eg. GET, POST etc.");
            }

            // An empty string passes this check; only the absence of any GET or POST annotation
            // leaves the path null.
            if (this.relativePath == null) {
                throw makeException("Url is not specified in @GET or @POST etc.");
            }

            // Must follow parseHttpMethod: @Path needs the placeholder names, and a parameter @Url
            // needs to know whether the relative path is empty.
            parseMethodParameters();

            if (this.baseUrl == null) {
                throw makeException("No url found in the request!");
            }

            return new AccessMethod(this);
        }

        /**
         * Format arguments are applied with Locale.ENGLISH only when given, so a message without
         * them is used verbatim even if it contains '%'. The exception is logged and returned, not
         * thrown, so callers write throw makeException(...). Example: ("Argument %d ...", 2) in
         * method "list" gives "Argument 2 ... (method: list)".
         */
        private RuntimeException makeException(String message, Object... args) {
            StringBuilder buffer = new StringBuilder();
            // construct exception message
            if (args == null || args.length == 0) {
                buffer.append(message);
            } else {
                buffer.append(String.format(Locale.ENGLISH, message, args));
            }

            buffer.append(" (method: ").append(this.methodName).append(")");
            String errorMessage = buffer.toString();
            Logger2.error(TAG, errorMessage);
            return new IllegalArgumentException(errorMessage);
        }

        private void parseHttpMethod() {
            Annotation[] methodAnnotations = this.method.getAnnotations();
            for (Annotation annotation : methodAnnotations) {
                parseMethodAnnotation(annotation);
            }
        }

        /**
         * Annotations other than these four are ignored. Each GET or POST overwrites httpMethod
         * and relativePath, but the placeholder names from each one go into the same set.
         */
        private void parseMethodAnnotation(Annotation annotation) {
            if (annotation instanceof GET) {
                processHttpMethodAndPath("GET", ((GET) annotation).value());
            } else if (annotation instanceof POST) {
                processHttpMethodAndPath("POST", ((POST) annotation).value());
            } else if (annotation instanceof com.huawei.cloudservice.uconference.net.annotation.Headers) {
                processHeadersAnnotation();
            } else if (annotation instanceof Url) {
                processUrlAnnotationInMethod((Url) annotation);
            }
        }

        private void parseMethodParameters() {
            Annotation[][] paramAnnotationArray = this.method.getParameterAnnotations();
            int parameterCount = paramAnnotationArray.length;
            // Compares the declared parameter count with the number of arguments actually passed.
            if (parameterCount != this.args.length) {
                throw makeException("Parameter annotation number doesn't equal to parameter number");
            }
            for (int index = 0; index < parameterCount; index++) {
                Annotation[] argAnnotations = paramAnnotationArray[index];
                if (argAnnotations == null || argAnnotations.length == 0) {
                    throw makeException("Argument " + index + " doesn't have annotations!");
                }

                for (Annotation annotation : argAnnotations) {
                    processArgAnnotation(annotation, index);
                }
            }
        }

        /**
         * Returns names in order of first appearance: "u/{uid}/i/{iid}" gives [uid, iid].
         */
        private Set<String> parsePathParamsInUrl(String path) {
            Matcher matcher = PARAM_URL_REGEX.matcher(path);
            Set<String> pathSet = new LinkedHashSet<>();
            while (matcher.find()) {
                pathSet.add(matcher.group(1));
            }
            return pathSet;
        }

        /**
         * The declared return type must be exactly the client library's Response class and must
         * carry a type argument. The raw class of that first argument becomes responseDataType,
         * e.g. Response<String> gives String.
         */
        private void parseReturnType() {
            if (this.method.getReturnType() != Response.class) {
                throw makeException("Return type must be com.huawei.hms.framework.network.restclient!");
            }

            final Type responseType = this.method.getGenericReturnType();
            if (!(responseType instanceof ParameterizedType)) {
                throw makeException("Return type must be parameterized, eg. Response<xxx>.");
            }

            Type type = AppInfoUtil.getTypeArgument(0, (ParameterizedType) responseType);
            responseDataType = AppInfoUtil.getRawClass(type);
        }

        /**
         * Passes the argument at the same index to the handler for this annotation; other
         * annotation types are skipped.
         */
        private void processArgAnnotation(Annotation annotation, int index) {
            if (annotation instanceof Path) {
                processPathAnnotation((Path) annotation, args[index], index);
            } else if (annotation instanceof Query) {
                processQueryAnnotation((Query) annotation, args[index], index);
            } else if (annotation instanceof Body) {
                processBodyAnnotation(args[index]);
            } else if (annotation instanceof Header) {
                processHeaderAnnotation((Header) annotation, args[index], index);
            } else if (annotation instanceof HeaderMap) {
                processHeaderMapAnnotation(args[index], index);
            } else if (annotation instanceof ResponseEntity) {
                processResponseEntityAnnotation(args[index], index);
            } else if (annotation instanceof Url) {
                processUrlAnnotationInParam(args[index], ((Url) annotation).keepOriginal(), index);
            } else if (annotation instanceof ResponseConverter) {
                processResponseConverterAnnotation(args[index], index);
            }
        }

        /**
         * A null body leaves bodyContent null and contentType unset. A String is sent as is, with
         * no content type of its own. Any other object is serialized by the converter chosen for
         * its class, which also supplies the content type, and a conversion failure becomes
         * IllegalArgumentException.
         */
        private void processBodyAnnotation(Object arg) {
            this.bodyAnnotationCount++;
            if (bodyAnnotationCount > 1) {
                throw makeException("There are more than one @Body arguments in method!");
            }
            if (arg == null) {
                this.bodyContent = null;
                return;
            }
            if (arg instanceof String) {
                this.bodyContent = (String) arg;
                return;
            }
            RequestParamConverter converter = RequestParamConverter.Factory.getConverter(this.creator.context,
                    arg.getClass());
            this.contentType = converter.getContentType();
            try {
                this.bodyContent = converter.convert(arg);
            } catch (Exception e) {
                throw makeException("process body annotation error");
            }
        }

        /**
         * The header name comes from the annotation; the value must be a non-null String and is
         * not converted.
         */
        private void processHeaderAnnotation(Header header, Object arg, int index) {
            if (arg == null) {
                throw makeException("Argument %d with @Header annotation must not be null!", index);
            }
            if (!(arg instanceof String)) {
                throw makeException("Argument %d with @Header annotation can only be String type!", index);
            }
            String headerKey = header.value();
            String headerValue = (String) arg;

            headers.addHeader(headerKey, headerValue);
        }

        /**
         * Every key and value must be a String, and entries are added in the map's iteration
         * order.
         */
        private void processHeaderMapAnnotation(Object arg, int index) {
            if (arg == null) {
                throw makeException("Argument %d with @HeaderMap annotation must not be null!", index);
            } else if (!(arg instanceof Map)) {
                throw makeException("Argument %d with @HeaderMap annotation can only be Map type!", index);
            }

            Map entries = (Map) arg;
            for (Object obj : entries.entrySet()) {
                if (!(obj instanceof Map.Entry)) {
                    return;
                }

                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                if (!(key instanceof String)) {
                    throw makeException("The key in HeaderMap must be String type [Argument %d]!", index);
                }

                Object value = entry.getValue();
                if (!(value instanceof String)) {
                    throw makeException("The value in HeaderMap must be String type [Argument %d]!", index);
                }

                headers.addHeader((String) key, (String) value);
            }
        }

        private void processHeadersAnnotation() {
            com.huawei.cloudservice.uconference.net.annotation.Headers headersAnno = this.method.getAnnotation(
                    com.huawei.cloudservice.uconference.net.annotation.Headers.class);
            Headers headers = this.creator.parseHeaders(headersAnno);
            this.headers.addHeaders(headers);
        }

        private void processHttpMethodAndPath(String httpMethod, String relativePath) {
            this.httpMethod = httpMethod;
            this.relativePath = relativePath;
            if (TextUtils.isEmpty(relativePath)) {
                return;
            }

            int query = relativePath.indexOf('?');
            if (query != -1 && query < relativePath.length() - 1) {
                String queryParams = relativePath.substring(query + 1);
                if (PARAM_URL_REGEX.matcher(queryParams).find()) {
                    throw makeException("URL query \"%s\" must not have replace block. use @Query instead.",
                            queryParams);
                }
            }
            this.pathParamNameSet.addAll(parsePathParamsInUrl(relativePath));
        }

        private void processPathAnnotation(Path path, Object arg, int index) {
            this.pathAnnotationCount++;
            String pathKey = path.value();
            if (!this.pathParamNameSet.contains(pathKey)) {
                throw makeException("Path name {" + pathKey + "} (arg " + index + ") not existed in path url!");
            }

            if (pathAnnotationCount > pathParamNameSet.size()) {
                throw makeException("@Path argument number is more than the path param elements in url");
            }

            if (arg == null) {
                throw makeException("Path {" + pathKey + "} argument value cannot be null!");
            }

            String processedValue;
            RequestParamConverter converter = RequestParamConverter.Factory.getConverter(this.creator.context,
                    arg.getClass());
            try {
                processedValue = converter.convert(arg);
            } catch (Exception e) {
                throw makeException("process path annotation error");
            }
            this.relativePath = this.relativePath.replace("{" + pathKey + "}", processedValue);
        }

        /**
         * A null argument becomes the literal value "null", giving e.g. page=null; otherwise the
         * converter for its class produces the value. The name is checked only after conversion,
         * and pairs are kept in parameter order with duplicates allowed.
         */
        private void processQueryAnnotation(Query query, Object arg, int index) {
            String queryValue;
            if (arg == null) {
                queryValue = "null";
            } else {
                RequestParamConverter converter = RequestParamConverter.Factory.getConverter(this.creator.context,
                        arg.getClass());
                try {
                    queryValue = converter.convert(arg);
                } catch (Exception e) {
                    throw makeException("process query annotation error");
                }
            }
            String queryKey = query.value();
            if (TextUtils.isEmpty(queryKey)) {
                throw makeException("Query name of " + index + " arg cannot not be empty!");
            }

            this.queryNamesAndValues.add(queryKey + "=" + queryValue);
        }

        /**
         * The interceptor replaces the converter that HttpClientCaller would otherwise look up
         * from responseDataType.
         */
        private void processResponseConverterAnnotation(Object arg, int index) {
            if (arg == null) {
                throw makeException("Argument %d with @ResponseConverter annotation must not be null!", index);
            }
            if (!(arg instanceof IResponseConversionInterceptor)) {
                throw makeException("Argument %d with @Url annotation can only be IResponseConversionInterceptor type!",
                        index);
            }

            this.responseConversionInterceptor = (IResponseConversionInterceptor) arg;
        }

        /**
         * Overrides the type taken from the return type, because parameters are parsed after
         * parseReturnType.
         */
        private void processResponseEntityAnnotation(Object arg, int index) {
            if (arg == null) {
                throw makeException("Argument %d with @ResponseEntity annotation must not be null!", index);
            }
            if (!(arg instanceof Class)) {
                throw makeException("Argument %d with @HeaderMap annotation can only be Class type!", index);
            }

            this.responseDataType = (Class<?>) arg;
        }

        private void processUrlAnnotationInMethod(Url url) {
            this.baseUrl = new HttpUrl.Builder(url.keepOriginal()).parse(this.creator.context, url.value()).build();
        }

        /**
         * The whole address then comes from the argument, so the GET or POST path must be empty;
         * otherwise getFullUrl would append it.
         */
        private void processUrlAnnotationInParam(Object arg, boolean keepOriginal, int index) {
            if (arg == null) {
                throw makeException("Argument %d with @Url annotation must not be null!", index);
            }
            if (!(arg instanceof String)) {
                throw makeException("Argument %d with @Url annotation can only be String type!", index);
            }
            if (!TextUtils.isEmpty(this.relativePath)) {
                throw makeException("Relative path in GET/POST annotation must be empty with @Url annotation as parameter!");
            }
            this.baseUrl = new HttpUrl.Builder(keepOriginal).parse(this.creator.context,
                    (String) arg).build();
        }
    }
}
