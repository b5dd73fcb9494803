package com.huawei.ar.remoteassistance.foundation.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.ImageLoader;
import unnamed.ViewClickListener;

/**
 * 通用的 {@link RecyclerView.ViewHolder}
 *
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private static final int NO_POSITION = -1;
    /**
     * Views are cached by id so repeated binds skip findViewById. An id missing from the layout is
     * stored as null, so it is looked up again on every call.
     */
    private SparseArray<View> views;
    private View rootView;

    /**
     * @param view 传进来的当前view
     */
    public CommonViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.views = new SparseArray<>();
    }

    /**
     * 对外提供包装方法。
     *
     * @param view 绑定的view
     * @return CommonViewHolder
     */
    public static CommonViewHolder wrap(View view) {
        return new CommonViewHolder(view);
    }

    /**
     * @return 根布局的view
     */
    public View getRootView() {
        return this.rootView;
    }

    /**
     * 加载压缩图
     *
     * @param context 上下文
     * @param viewId view的id
     * @param imageUrl 图片的url
     * @param defaultImage 默认图片
     */
    public void loadImageCropped(Context context, int viewId, String imageUrl,
            int defaultImage) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadCropped(context, imageUrl, defaultImage, imageView);
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param viewId view的id
     * @param imageUrl 图片的url(url配置image地址)
     * @param defaultImage 默认图片
     */
    public void loadImageCached(Context context, int viewId, String imageUrl,
            int defaultImage) {
        // This makes the same ImageLoader.load call as loadImage, with no cropping or size.
        ImageView imageView = getView(viewId);
        ImageLoader.load(context, imageUrl, defaultImage, imageView);
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param context 上下文
     * @param viewId view的id
     * @param imageUrl 图片的url
     * @param defaultImage 默认图片
     * @param size 图片尺寸
     */
    public void loadImageSized(Context context, int viewId, String imageUrl, int defaultImage,
            int size) {
        ImageView imageView = getView(viewId);
        ImageLoader.loadWithSize(context, imageUrl, defaultImage, imageView, size);
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param viewId view的id
     * @param imageUrl 图片的url(url配置image地址)
     * @param defaultImage 默认图片
     */
    public void loadImage(Context context, int viewId, String imageUrl, int defaultImage) {
        ImageView imageView = getView(viewId);
        ImageLoader.load(context, imageUrl, defaultImage, imageView);
    }

    /**
     * @param viewId view的id
     * @param <T> 泛型
     * @return 对应id的view（带缓存）
     */
    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.rootView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        // The cast is unchecked. If the view at viewId has another type, the ClassCastException
        // surfaces at the caller's assignment.
        return (T) view;
    }

    /**
     * @param viewId view的id
     * @param resId 图片资源id
     */
    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        // This guard, like those in the other setters, makes an id missing from this layout a
        // silent no-op.
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * @param viewId view的id
     * @param textColor view的颜色
     */
    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(textColor);
        }
    }

    /**
     * @param viewId view的id
     * @param visibility 设置view是否显示
     */
    public void setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 将指定layout填充到parent，生成ViewHolder
     *
     * @param context 上下文
     * @param parent 父类view
     * @param layoutId 布局的id
     * @return CommonViewHolder
     */
    public static CommonViewHolder inflate2(Context context, ViewGroup parent, int layoutId) {
        // The parent is passed so the root's layout params from XML are resolved. attachToRoot is
        // false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new CommonViewHolder(view);
    }

    /**
     * @param viewId view的id
     * @param listener 监听
     */
    public void setOnClickListener(int viewId, ViewClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * @param viewId view的id
     * @param position position
     * @param action action
     * @param clickObject clickObject
     * @param itemListener itemListener
     */
    public void setOnItemClickListener(int viewId, final int position, final int action, Object clickObject,
            CommonAdapter.OnItemClickListener itemListener) {
        View view = getView(viewId);
        if (view != null) {
            // position and action are captured when the listener is set, so the holder must be
            // rebound after the item moves or a stale position is reported.
            view.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (null != itemListener) {
                        itemListener.onItemChildClick(v, CommonViewHolder.this, position,
                            action, clickObject);
                    }
                }
            });
        }
    }

    /**
     * @param viewId view的id
     * @param position position
     * @param action action
     * @param clickObject clickObject
     * @param itemListener itemListener
     */
    public void setOnItemLongClickListener(int viewId, final int position, final int action,
            Object clickObject,
            CommonAdapter.OnItemClickListener itemListener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnLongClickListener(v -> {
                if (null != itemListener) {
                    // This is the same view found by viewId, so it matches the v passed to the
                    // lambda.
                    return itemListener.onItemChildLongClick(view, CommonViewHolder.this, position, action,
                            clickObject);
                }
                return false;
            });
        }
    }

    /**
     * @param viewId view的id
     * @param drawable drawable
     */
    public void setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }

    /**
     * @param viewId view的id
     * @param color view的颜色
     */
    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * @param viewId view的id
     * @param resId resId
     */
    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
    }

    /**
     * 添加下划线
     *
     * @param viewId view的id
     * @param text 文字
     */
    public void setUnderlineText(int viewId, String text) {
        // Null or empty text clears the view, so a recycled holder shows no earlier text.
        TextView textView = this.getView(viewId);
        if (TextUtils.isEmpty(text)) {
            if (textView != null) {
                textView.setText("");
            }
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // The span covers the whole string. For example, "abc" is underlined from 0 to 3.
        spannableString.setSpan(new UnderlineSpan(),
                0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // viewId must name a TextView in this layout, because this setter has no null guard.
        textView.setText(spannableString);
    }
}
