/*
 * Turns one reflected interface method, plus the arguments of one call, into a description of a
 * socket request. Builder.build() first checks that the method returns a parameterized restclient
 * Response, records the raw class of its type argument as responseType, and reads @Action. It then
 * walks every parameter: each must be annotated, at most one may carry @Body (its value becomes
 * the message text), and a String @RequestId becomes requestId. Each broken rule is logged and
 * thrown as an IllegalArgumentException naming the method. The target url does not come from the
 * Builder; it is read from UrlConfig when the object is created.
 */
package com.huawei.cloudservice.uconference.net.websocket;

import lib.cloud.common.util.reflect.AppInfoUtil;
import lib.cloud.conference.core.log.Logger2;
import lib.cloud.conference.core.util.UrlConfig;

import com.huawei.cloudservice.uconference.net.annotation.Action;
import com.huawei.cloudservice.uconference.net.annotation.Body;
import com.huawei.cloudservice.uconference.net.annotation.RequestId;
import com.huawei.cloudservice.uconference.net.converter.requestparam.RequestParamConverter;
import com.huawei.hms.framework.network.restclient.Response;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Socket 接口请求描述类
 *
 */
public class SocketAccessMethod
{
    /**
     * TAG
     */
    public static final String TAG = "socket_accessmethod";
    
    /**
     * 响应数据的 Class 类型
     */
    public final Class<?> responseType;
    
    /**
     * 视频会议服务端的 action
     */
    public final String action;
    
    /**
     * String 类型的消息字符串
     */
    public final String message;
    
    /**
     * 目标服务地址
     */
    public final String url;
    
    /**
     * 请求的 ID，用于消息请求和响应的匹配
     */
    public final String requestId;
    
    /**
     * 应用 ID
     */
    public final String appId;
    
    /**
     * 构造方法
     * @param builder Builder 对象
     */
    private SocketAccessMethod(Builder builder)
    {
        responseType = builder.responseDataType;
        action = builder.action;
        message = builder.bodyContent;
        // Read from the UrlConfig singleton at construction, so each instance keeps the socket URL
        // that was current when build() ran.
        url = UrlConfig.getInstance().getSocketUrl();
        requestId = builder.requestId;
        appId = builder.appId;
    }

    /**
     * Builder 构造函数
     *
     */
    static class Builder
    {
        /**
         * 视频会议服务端的 action
         */
        public String action;
        
        /**
         * 请求的 ID，用于消息请求和响应的匹配
         */
        public String requestId;
        
        /**
         * String 类型的消息字符串
         */
        public String bodyContent;
        
        /**
         * 响应数据的 Class 类型
         */
        public Class<?> responseDataType;
        
        /**
         * Body 的注解数量，用于判断是否有多个 Body 注解
         */
        public int bodyAnnotationCount = 0;
        
        /**
         * WebSocketServiceCreator 对象
         */
        public final WebSocketServiceCreator webSocketServiceCreator;
        
        /**
         * 方法对象
         */
        public final Method method;
        
        /**
         * 方法参数
         */
        public final Object[] args;
        
        /**
         * 方法名
         */
        public final String methodName;
        
        /**
         * 应用 ID
         */
        public final String appId;

        /**
         * 构造方法
         *
         * @param webSocketServiceCreator WebSocketServiceCreator 对象
         * @param appId          应用 ID
         * @param method         方法对象
         * @param args           方法参数
         */
        public Builder(WebSocketServiceCreator webSocketServiceCreator,
                String appId,
                Method method,
                Object[] args)
        {
            this.webSocketServiceCreator = webSocketServiceCreator;
            this.method = method;
            // method must be non-null, since getName is called at once.
            this.methodName = method.getName();
            this.appId = appId;
            // A null args (the form a dynamic proxy receives for a method with no parameters)
            // becomes an empty array. The count check in parseMethodParameters then compares 0
            // with 0 instead of failing on null.
            if (args == null)
            {
                this.args = new Object[] {};
            }
            else
            {
                this.args = args;
            }
        }
        
        /**
         * 构造异常
         *
         * @param message 异常描述
         * @param args    参数
         * @return 异常对象
         */
        private RuntimeException makeException(String message, Object... args)
        {
            StringBuilder msg = new StringBuilder();
            // String.format runs only when arguments are given, so a plain message containing '%'
            // is kept as is. Example: "Argument 2 doesn't have annotations!" with no arguments,
            // for a method named send, gives "Argument 2 doesn't have annotations! (method:
            // send)".
            if (args == null || args.length == 0)
            {
                msg.append(message);
            }
            else
            {
                msg.append(String.format(Locale.ENGLISH, message, args));
            }
            
            msg.append(" (method: ").append(methodName).append(")");
            
            String exMsg = msg.toString();
            Logger2.warn(TAG, exMsg);
            // The exception is returned rather than thrown, so every caller writes "throw
            // makeException(...)"; the warning is logged as the exception is built.
            return new IllegalArgumentException(exMsg);
        }
        
        /**
         * 解析注解
         */
        private void parseAnnotation()
        {
            // The raw return type must be exactly Response; this is an identity test, so a
            // subclass of Response fails it.
            if (method.getReturnType() != Response.class)
            {
                throw makeException("Return type must be com.huawei.hms.framework.network.restclient!");
            }
            
            // The generic return type is needed because the raw class has lost the type argument.
            // A method declared with a raw Response fails here.
            Type returnType = method.getGenericReturnType();
            if (!(returnType instanceof ParameterizedType))
            {
                // 获取到的信息不是泛型对象
                throw makeException("Return type must be parameterized, eg. Response<Foo>.");
            }
            
            ParameterizedType pType = (ParameterizedType) returnType;
            // Only type argument 0 is passed to AppInfoUtil; any further type arguments are not
            // looked at.
            Type realType = AppInfoUtil.getTypeArgument(0, pType);
            
            responseDataType = AppInfoUtil.getRawType(realType);
            
            // 获取方法注解，只处理第一个 Action 注解
            Action actionAnnotation = method.getAnnotation(Action.class);
            if (actionAnnotation != null)
            {
                // The Action annotation is read wherever it sits among the method annotations.
                // Without one, action stays null.
                action = actionAnnotation.value();
            }
            // Parameters are checked only after the return type and @Action are read. A bad return
            // type is therefore reported before any parameter problem and before any body
            // converter runs.
            parseMethodParameters();
        }
        
        /**
         * 方法参数解析
         */
        private void parseMethodParameters()
        {
            Annotation[][] argAnnotations = method.getParameterAnnotations();
            // getParameterAnnotations has one entry per declared parameter, including unannotated
            // ones, so its length is the declared parameter count.
            int parameterCount = argAnnotations.length;
            
            // Fails when the number of call arguments differs from the number of declared
            // parameters.
            if (parameterCount != args.length)
            {
                throw makeException("Parameter annotation number doesn't equal to parameter number");
            }
            
            // 方法参数处理
            for (int i = 0; i < parameterCount; i++)
            {
                Annotation[] argAnn = argAnnotations[i];
                // Every parameter needs at least one annotation, even one this builder ignores;
                // only @Body and @RequestId have any effect in processArgAnnotation.
                if (argAnn == null || argAnn.length == 0)
                {
                    throw makeException("Argument " + i + " doesn't have annotations!");
                }
                
                // 处理多个参数注解
                for (Annotation annotation : argAnn)
                {
                    // All annotations on a parameter are processed, so a parameter carrying both
                    // @Body and @RequestId sets both fields.
                    processArgAnnotation(annotation, i);
                }
            }
        }
        
        /**
         * 解析方法参数注解
         *
         * @param annotation 注解
         * @param argIndex   参数索引
         */
        private void processArgAnnotation(Annotation annotation, int argIndex)
        {
            if (annotation instanceof Body)
            {
                processBodyAnnotation(args[argIndex]);
            }
            else if (annotation instanceof RequestId)
            {
                // 方法参数如果不是 String 对象，忽略 RequestId 注解
                if (args[argIndex] instanceof String)
                {
                    // With several String @RequestId parameters, the last one processed wins. A
                    // non-String value leaves requestId as it was, which is null if no earlier
                    // parameter matched.
                    requestId = (String) args[argIndex];
                }
            }
        }
        
        /**
         * body 注解解析
         *
         * @param parameter 方法参数
         */
        private void processBodyAnnotation(Object parameter)
        {
            // The count covers all parameters and is never reset. For a method with a @Body
            // parameter, a second build() on the same Builder throws here, so each such Builder
            // supports one build().
            bodyAnnotationCount++;
            
            if (bodyAnnotationCount > 1)
            {
                // 出现多个 Body 注解的情况（即有多个方法参数被 Body 修饰），抛出程序异常
                throw makeException("There are more than one @Body arguments in method!");
            }
            
            // A null @Body argument gives a null message, not an error.
            if (parameter == null)
            {
                bodyContent = null;
            }
            else if (parameter instanceof String)
            {
                // Strings are used unchanged. Every other type goes through a
                // RequestParamConverter chosen by the argument's runtime class, using the
                // creator's context.
                bodyContent = (String) parameter;
            }
            else
            {
                RequestParamConverter conveter =
                    RequestParamConverter.Factory.getConverter(webSocketServiceCreator.context,
                        parameter.getClass());
                try
                {
                    bodyContent = conveter.convert(parameter);
                }
                catch (Exception e)
                {
                    // Any exception from the converter becomes the IllegalArgumentException built
                    // by makeException, with this fixed message.
                    throw makeException("process body annotation error");
                }
            }
        }
        
        /**
         * 构建 SocketAccessMethod 对象
         *
         * @return SocketAccessMethod 对象
         */
        public SocketAccessMethod build()
        {
            // 1.注解解析
            parseAnnotation();
            
            // 2.构建 SocketAccessMethod 对象
            return new SocketAccessMethod(this);
        }
    }
}
