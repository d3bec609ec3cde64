/*
 * Status views are inflated on first use, kept in statusViews by status index and added as
 * full-size children. show records the status and sets the visibility of every child: the chosen
 * status view alone, or for content every child that is not a status view. The content children
 * from the layout are only ever shown or hidden, never replaced. The retry listener field is read
 * at click time, so it may be set before or after the views are inflated.
 */
package com.dorvoria.baselibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvoria.baselibs.R;

/**
 * Wraps the content given in the layout and switches between it and a loading, empty or error
 * view. The retry listener is called from the error view and from the empty view's button.
 */
public class MultipleStatusView extends RelativeLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    /**
     * Indexed by the STATUS_ constants; slot 0 stays null because content has no status view.
     */
    private final View[] statusViews = new View[4];
    /**
     * Starts as content, so status views inflated before any show call begin hidden.
     */
    private int viewStatus = STATUS_CONTENT;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        show(STATUS_CONTENT);
    }

    public void showLoading() {
        show(STATUS_LOADING);
    }

    public void showEmpty() {
        show(STATUS_EMPTY);
    }

    public void showError() {
        show(STATUS_ERROR);
    }

    public void setEmptyView(int imageRes, String text) {
        setEmptyView(imageRes, text, null);
    }

    /** imageRes -1 hides the image; a null button text hides the button. */
    public void setEmptyView(int imageRes, String text, String button) {
        // Inflates the empty view if needed, so it can be set up before showEmpty is ever called.
        View empty = statusView(STATUS_EMPTY);
        ImageView image = empty.findViewById(R.id.msv_empty_image);
        image.setVisibility(imageRes == -1 ? GONE : VISIBLE);
        if (imageRes != -1) {
            image.setImageResource(imageRes);
        }
        ((TextView) empty.findViewById(R.id.msv_empty_text)).setText(text);
        TextView btn = empty.findViewById(R.id.msv_empty_button);
        btn.setVisibility(button == null ? GONE : VISIBLE);
        // Runs for a null label too, which leaves the hidden button with empty text.
        btn.setText(button);
    }

    public void setEmptyViewBackgroundColor(int color) {
        statusView(STATUS_EMPTY).setBackgroundColor(color);
    }

    private View statusView(int status) {
        if (statusViews[status] == null) {
            // Any status other than loading or empty, error included, uses the error layout.
            int layout = status == STATUS_LOADING ? R.layout.msv_layout_loading
                    : status == STATUS_EMPTY ? R.layout.msv_layout_empty : R.layout.msv_layout_error;
            View view = LayoutInflater.from(getContext()).inflate(layout, this, false);
            // Reads the field when clicked, so a listener set later still applies.
            OnClickListener retry = v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onClick(v);
                }
            };
            // The whole error view is the retry target; in the empty view only its button is, and
            // the loading view has none.
            if (status == STATUS_ERROR) {
                view.setOnClickListener(retry);
            } else if (status == STATUS_EMPTY) {
                view.findViewById(R.id.msv_empty_button).setOnClickListener(retry);
            }
            statusViews[status] = view;
            // A view inflated by setEmptyView while another status shows stays hidden until show
            // asks for it.
            view.setVisibility(status == viewStatus ? VISIBLE : GONE);
            // Added after the content children, so it is drawn above them.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return statusViews[status];
    }

    private void show(int status) {
        viewStatus = status;
        // Content has no status view, so no view is inflated for it and shown stays null.
        View shown = status == STATUS_CONTENT ? null : statusView(status);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Status views not yet inflated are null and match no child.
            boolean isStatusView = child == statusViews[1] || child == statusViews[2] || child == statusViews[3];
            child.setVisibility(child == shown || (shown == null && !isStatusView) ? VISIBLE : GONE);
        }
    }
}
