/*
 * Holds background settings in two parts: blur settings and a set of background images. Each part
 * has lists of supported and unsupported device models, and the blur part also has chipset lists.
 * Every field is a public field with a matching getter and setter and no default, so an unset list
 * or nested bean reads as null and callers must check before iterating. The lists are stored as
 * given, with no check that a model appears in only one of them.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.control;

import java.util.List;

public class BlurEntry {

    /**
     * Null until set, so readers of the blur settings must handle a missing blur section.
     */
    public BlurBean blur;

    /**
     * Null until set, like blur.
     */
    public BackImageBean backImage;

    public BackImageBean getBackImage() {
        return this.backImage;
    }

    public BlurBean getBlur() {
        return this.blur;
    }

    public void setBackImage(BackImageBean backImage) {
        this.backImage = backImage;
    }

    public void setBlur(BlurBean blur) {
        this.blur = blur;
    }

    /**
     * 背景图片信息
     *
     */
    public static class BackImageBean {

        /**
         * Candidate background images, each carrying its own title, description, url and pixel
         * size.
         */
        public List<BackGroundBean> backGround;

        // 支持的机型列表
        public List<String> supportDevModel;

        // 不支持的机型列表
        public List<String> unsupportDevModel;

        /**
         * Returns the stored list itself, so edits to it change this bean.
         */
        public List<BackGroundBean> getBackGround() {
            return this.backGround;
        }

        /**
         * Returns the stored list, or null when none was set; the same holds for the unsupported
         * list below.
         */
        public List<String> getSupportDevModel() {
            return this.supportDevModel;
        }

        public List<String> getUnsupportDevModel() {
            return this.unsupportDevModel;
        }

        public void setBackGround(List<BackGroundBean> backGround) {
            this.backGround = backGround;
        }

        public void setSupportDevModel(List<String> supportDevModel) {
            this.supportDevModel = supportDevModel;
        }

        public void setUnsupportDevModel(List<String> unsupportDevModel) {
            this.unsupportDevModel = unsupportDevModel;
        }

        /**
         * 背景图片
         *
         */
        public static class BackGroundBean {

            // 描述
            public String desc;

            // 背景图片的高
            public int height;

            // 标题
            public String title;

            // 背景图片的url
            public String url;

            // 背景图片的宽
            public int width;

            public String getDesc() {
                return this.desc;
            }

            /**
             * Height and width are ints and read 0 until set.
             */
            public int getHeight() {
                return this.height;
            }

            public String getTitle() {
                return this.title;
            }

            /**
             * Returns the url string as stored, with no check on its form.
             */
            public String getUrl() {
                return this.url;
            }

            public int getWidth() {
                return this.width;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }
        }
    }

    /**
     * 虚化信息
     *
     */
    public static class BlurBean {
        // 虚化系数
        public int radius;

        // 支持的芯片型号列表
        public List<String> supportChipsetModel;

        // 支持背景虚化的机型列表
        public List<String> supportDevModel;

        // 不支持的芯片型号列表
        public List<String> unsupportChipsetModel;

        // 不支持背景虚化的机型列表
        public List<String> unsupportDevModel;

        /**
         * Blur radius as stored; no range is enforced here, so 0 or negative values pass through
         * unchanged.
         */
        public int getRadius() {
            return this.radius;
        }

        /**
         * Returns the stored list itself, or null when none was set; the other chipset and device
         * lists behave the same way.
         */
        public List<String> getSupportChipsetModel() {
            return this.supportChipsetModel;
        }

        public List<String> getSupportDevModel() {
            return this.supportDevModel;
        }

        public List<String> getUnsupportChipsetModel() {
            return this.unsupportChipsetModel;
        }

        public List<String> getUnsupportDevModel() {
            return this.unsupportDevModel;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setSupportChipsetModel(List<String> supportChipsetModel) {
            this.supportChipsetModel = supportChipsetModel;
        }

        public void setSupportDevModel(List<String> supportDevModel) {
            this.supportDevModel = supportDevModel;
        }

        public void setUnsupportChipsetModel(List<String> unsupportChipsetModel) {
            this.unsupportChipsetModel = unsupportChipsetModel;
        }

        public void setUnsupportDevModel(List<String> unsupportDevModel) {
            this.unsupportDevModel = unsupportDevModel;
        }
    }
}
