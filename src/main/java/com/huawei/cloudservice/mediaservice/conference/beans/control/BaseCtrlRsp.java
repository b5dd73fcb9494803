/*
 * Base for control responses: holds a nullable result code and a message and exposes them through
 * IBaseRsp, reading an unset code as 0. Subclasses add their own fields and reuse its hash and its
 * public toIndentedString in their own toString.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import com.huawei.cloudservice.mediaservice.common.base.IBaseRsp;

import java.util.Objects;

/**
 * 基础控制响应
 *
 */
public class BaseCtrlRsp implements IBaseRsp {
    // 结果码，未设置时按0处理
    public Integer code = null;

    public String message = null;

    public BaseCtrlRsp() {
    }

    public BaseCtrlRsp(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * equals
     *
     * @param o o
     * @return  boolean
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison, so instances of different subclasses are never equal even with the
        // same code and message.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        BaseCtrlRsp rsp = (BaseCtrlRsp) o;
        // Compares the raw code field, so here a null code and a code of 0 are not equal even
        // though getCode returns 0 for both.
        return Objects.equals(this.code, rsp.code) && Objects.equals(this.message, rsp.message);
    }

    @Override
    public int getCode() {
        // Unboxes with a default: null yields 0, and any set value is returned unchanged.
        return this.code == null ? 0 : this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    /**
     * hashCode
     *
     * @return  int
     */
    @Override
    public int hashCode() {
        return Objects.hash(code, message);
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Public so subclasses can format their own fields; replaces each newline with a newline plus
     * four spaces and prints null as the word null.
     */
    public String toIndentedString(Object o) {
        return o == null ? "null" : o.toString().replace("\n", "\n    ");
    }

    /**
     * toString
     *
     * @return  String
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class BaseCtrlRsp {" + System.getProperty("line.separator"));
        sb.append("    code: " + this.toIndentedString(this.code) + System.getProperty("line.separator"));
        sb.append("    message: " + this.toIndentedString(this.message) + System.getProperty("line.separator"));
        sb.append("}");
        return sb.toString();
    }
}
