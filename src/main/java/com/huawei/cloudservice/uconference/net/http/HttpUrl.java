/*
 * Holds the parts of a URL (scheme, host, port, path segments, query entries and fragment) and
 * joins them back into a string. Builder.parse splits a string that UrlUtil.isUrl accepts into
 * these parts and keeps the string itself as originalUrl. build() passes the Builder's fields to a
 * new HttpUrl, whose url() and uri() reassemble them. Builder(HttpUrl) starts a new builder from
 * an existing HttpUrl so that query entries can be added with addQueryNamesAndValues. keepOriginal
 * is only carried along and reported; url() does not read it.
 */
package com.huawei.cloudservice.uconference.net.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import lib.cloud.conference.core.util.UrlUtil;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * url 参数实体类，可以转换为 Uri 类
 *
 */
public class HttpUrl
{
    /**
     * scheme
     */
    public final String scheme;
    
    /**
     * host
     */
    public final String host;
    
    /**
     * 端口号
     */
    public final int port;
    
    /**
     * 路径
     */
    public final List<String> pathSegs;
    
    /**
     * 参数
     */
    public final List<String> queryParams;
    
    /**
     * 锚点
     */
    public final String fragment;
    
    /**
     * 是否保持原始的 url 不变
     */
    public final boolean keepOriginal;
    
    /**
     * 原始的 url
     */
    public final String originalUrl;

    /**
     * 构造方法
     * @param builder HttpUrl Builder 对象
     */
    public HttpUrl(Builder builder)
    {
        scheme = builder.scheme;
        host = builder.host;
        port = builder.port;
        pathSegs = builder.pathSegments;
        queryParams = builder.queryNamesAndValues;
        fragment = builder.fragment;
        keepOriginal = builder.keepOriginal;
        originalUrl = builder.originalUrl;
    }
    
    /**
     * 获取原始的 url
     *
     * @return 原始的 url
     */
    public String getOriginalUrl()
    {
        return originalUrl;
    }
    
    /**
     * 是否需要保持原样不变
     *
     * @return true  需要保持原样不变
     */
    public boolean isKeepOriginal()
    {
        return keepOriginal;
    }
    
    /**
     * 返回 Uri 對象
     *
     * @return Uri 對象
     */
    public Uri uri()
    {
        // Rebuilds the string and parses it again on every call, so the result follows the current
        // contents of the lists.
        return Uri.parse(url());
    }
    
    /**
     * 拼接完整的 url 字符串
     *
     * @return url
     */
    public String url()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(scheme).append("://");
        builder.append(host);
        
        // Zero and negative ports are left out. A new Builder's default of 0 is omitted, and so is
        // the -1 that URI.getPort reports for a parsed string with no explicit port.
        if (port > 0)
        {
            builder.append(':').append(port);
        }
        
        // The slash after the host is always written. When there are no segments, it is the
        // trailing '/' handed to deleteTrailingChar.
        builder.append('/');
        
        if (pathSegs != null)
        {
            for (int i = 0, size = pathSegs.size(); i < size; i++)
            {
                builder.append(pathSegs.get(i)).append('/');
            }
        }
        
        UrlUtil.deleteTrailingChar(builder, '/');
        
        // Entries are written exactly as stored, as whole "name=value" strings with no encoding
        // here. A null or empty list adds no '?'.
        if (queryParams != null)
        {
            int size = queryParams.size();
            if (size > 0)
            {
                builder.append('?');
                for (int i = 0; i < size; i++)
                {
                    builder.append(queryParams.get(i)).append('&');
                }
                
                UrlUtil.deleteTrailingChar(builder, '&');
            }
        }
        
        // Null and empty fragments are both skipped. A non-empty fragment is appended as given,
        // without encoding.
        if (!TextUtils.isEmpty(fragment))
        {
            builder.append('#').append(fragment);
        }
        
        return builder.toString();
    }
    
    /**
     * HttpUrl Builder 构造类
     *
     */
    public static class Builder
    {
        /**
         * scheme
         */
        public String scheme;
        
        /**
         * host
         */
        public String host;
        
        /**
         * 端口号
         */
        public int port;
        
        /**
         * 路径
         */
        public final List<String> pathSegments = new ArrayList<>();
        
        /**
         * 参数
         */
        public List<String> queryNamesAndValues = new ArrayList<>();
        
        /**
         * 锚点
         */
        public String fragment;
        
        /**
         * 保持原样不变
         */
        public boolean keepOriginal = false;
        
        /**
         * Set by parse() when it accepts a string, or copied by Builder(HttpUrl); otherwise it
         * stays null.
         */
        public String originalUrl;

        /**
         * 构造方法
         */
        public Builder()
        {
        }
        
        /**
         * 构造方法
         *
         * @param keepOriginal 是否保持原始的 url 不变
         */
        public Builder(boolean keepOriginal)
        {
            this.keepOriginal = keepOriginal;
        }
        
        /**
         * 构造方法
         *
         * @param httpUrl HttpUrl 对象
         */
        public Builder(HttpUrl httpUrl)
        {
            // A null source gives an empty builder, the same as the no-argument constructor.
            if (httpUrl == null)
            {
                return;
            }
            
            this.keepOriginal = httpUrl.keepOriginal;
            this.originalUrl = httpUrl.originalUrl;
            this.scheme = httpUrl.scheme;
            this.host = httpUrl.host;
            this.port = httpUrl.port;
            // Path segments are copied into this builder's own list, so adding segments here does
            // not change httpUrl's list.
            if (httpUrl.pathSegs != null)
            {
                this.pathSegments.addAll(httpUrl.pathSegs);
            }
            
            this.queryNamesAndValues = httpUrl.queryParams;
        }
        
        /**
         * 添加 query 参数
         *
         * @param namesAndValues 多个名值对
         * @return Builder 对象
         */
        public Builder addQueryNamesAndValues(List<String> namesAndValues)
        {
            // New entries go after the existing ones, in order, and a null list is ignored. Each
            // entry should already be a complete name=value string, because url() writes it
            // unchanged.
            if (namesAndValues != null)
            {
                queryNamesAndValues.addAll(namesAndValues);
            }
            
            return this;
        }
        
        /**
         * 构造 HttpUrl 对象
         *
         * @return HttpUrl 对象
         */
        public HttpUrl build()
        {
            return new HttpUrl(this);
        }

        /**
         * 解析原始的 url
         * @param context    Context
         * @param originalUrl 原始的 url
         * @return Builder 对象
         */
        public Builder parse(Context context, String originalUrl)
        {
            // An empty string, or one that UrlUtil.isUrl rejects, returns the builder unchanged.
            // No field is touched, so originalUrl keeps its earlier value.
            if (TextUtils.isEmpty(originalUrl) || !UrlUtil.isUrl(originalUrl))
            {
                originalUrl = null;
            }
            
            if (TextUtils.isEmpty(originalUrl))
            {
                return this;
            }
            
            this.originalUrl = originalUrl;
            
            // URI.create throws IllegalArgumentException for text it cannot parse as a URI. By
            // then originalUrl is already set, but the other fields are not.
            URI uri = URI.create(originalUrl);
            
            // getHost is null when the string has no authority part. getPort is -1 when no port is
            // given, which url() then leaves out.
            this.scheme = uri.getScheme();
            this.host = uri.getHost();
            this.port = uri.getPort();
            
            // Segments come from the Android Uri, which returns them decoded, unlike the raw query
            // below. They are appended to any segments already in this builder.
            List<String> pathSegments = Uri.parse(originalUrl).getPathSegments();
            if (pathSegments != null)
            {
                this.pathSegments.addAll(pathSegments);
            }
            
            // getRawQuery keeps the query encoded, so url() writes it back as it came. For example,
            // "a=1&b=2" becomes ["a=1", "b=2"], added after any existing entries.
            String queryStr = uri.getRawQuery();
            if (!TextUtils.isEmpty(queryStr))
            {
                String[] queryArray = queryStr.split("&");
                for (String query : queryArray)
                {
                    queryNamesAndValues.add(query);
                }
            }
            
            // getFragment returns the decoded fragment, or null when there is none; in the null
            // case url() writes no '#'.
            this.fragment = uri.getFragment();
            
            return this;
        }
    }
}
