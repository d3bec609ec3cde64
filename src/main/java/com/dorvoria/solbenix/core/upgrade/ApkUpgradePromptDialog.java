/*
 * Modal prompt for an available upgrade: it shows a version label, a list of message lines from
 * ApkUpgradeInfo, an upgrade button, a cancel button and a close icon. It cannot be cancelled by
 * an outside tap or the back key, so it leaves only through these controls. Callers construct it
 * with a listener, call setData, then show. Every click dismisses it first and then forwards to
 * the listener; a forced upgrade hides the close icon but keeps the cancel button.
 */
package com.dorvoria.solbenix.core.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoria.solbenix.R;
import com.dorvoria.solbenix.adapter.BaseRecyclerViewAdapter;
import com.dorvoria.solbenix.utils.DimensUtils;

public class ApkUpgradePromptDialog extends Dialog implements View.OnClickListener
{
    private TextView tvVersion;
    private Button btnUpgrade, btnCancel;
    private RecyclerView rvContent;
    private ApkUpgradeInfo upgradeInfo;
    private IOnClickListener listener;

    private ImageView iv_canel;
    private Context context;

    public ApkUpgradePromptDialog(Context context, IOnClickListener listener)
    {
        super(context, R.style.apk_upgrade_prompt_dialog_style);
        this.context = context;
        this.listener = listener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Inflated with no parent, so the size comes only from the window.setLayout call below.
        View view = LayoutInflater.from(context).inflate(R.layout.upgrade_prompt_dialog, null, false);
        super.setContentView(view);
        Window window = getWindow();
        initView(view);
        window.setGravity(Gravity.CENTER);

        // Leaves a 48dp margin on each side: on a 1080px-wide screen where 48dp is 144px, the
        // width becomes 1080 − 288 = 792px.
        int width = DimensUtils.getScreenWidth(getContext());
        width = width - DimensUtils.dp2px(getContext(), 48.0F) * 2;
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    private void initView(View view)
    {
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        rvContent = (RecyclerView) view.findViewById(R.id.rv_content);
        iv_canel = (ImageView) view.findViewById(R.id.iv_canel);

        rvContent.setLayoutManager(new LinearLayoutManager(context));
        // The adapter field is already set here, because field initializers run after the super
        // call and before the rest of the constructor body.
        rvContent.setAdapter(adapter);

        btnUpgrade = (Button) view.findViewById(R.id.btn_upgrade);
        btnCancel = (Button) view.findViewById(R.id.btn_canel);
        btnUpgrade.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        iv_canel.setOnClickListener(this);

        // 屏蔽返回键
        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // Consuming the back key keeps the dialog up, together with
                    // setCancelable(false).
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The adapter reads this field directly when it counts and binds rows; a null argument stores
     * null and leaves the version label and icon unchanged.
     */
    public void setData(ApkUpgradeInfo upgradeInfo)
    {
        this.upgradeInfo = upgradeInfo;
        if (upgradeInfo == null)
        {
            return;
        }
        tvVersion = (TextView) findViewById(R.id.tv_version);
        // The version is prefixed with "V", so "2.1.0" shows as "V2.1.0".
        tvVersion.setText("V" + upgradeInfo.version);

        // 强制升级时隐藏关闭按钮
        if (this.upgradeInfo.force)
        {
            findViewById(R.id.iv_canel).setVisibility(View.GONE);
        }
        else
            findViewById(R.id.iv_canel).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view)
    {
        // Dismisses before dispatching, so the listener always gets an already-dismissed dialog,
        // and the cancel callback's own dismiss repeats it.
        dismiss();
        if (view.getId() == R.id.btn_upgrade)
        {
            if (listener != null)
            {
                listener.onSureClick(view);
            }
        }
        else if (view.getId() == R.id.btn_canel)
        {
            if (listener != null)
            {
                listener.onCancelClick(this, view);
            }
        }
        else if (view.getId() == R.id.iv_canel)
        {
            if (listener != null)
            {
                listener.onCancelClick(this, view);
            }
        }
    }

    public interface IOnClickListener
    {
        void onSureClick(View v);

        void onCancelClick(ApkUpgradePromptDialog dialog, View v);
    }

    /**
     * The row count is the size of the message list, or 0 when the info or the list is null; each
     * row shows the string at its position.
     */
    private BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext())
    {
        @Override
        protected int getItemLayoutId(int viewType)
        {
            return R.layout.upgrade_prompt_dialog_item;
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, final int position, int type)
        {
            TextView txt = (TextView) holder.findView(R.id.tv_message);
            String msg = null;
            if (upgradeInfo != null && upgradeInfo.message != null)
            {
                msg = upgradeInfo.message.get(position);
            }
            txt.setText(msg);
        }

        @Override
        public int getItemCount()
        {
            if (upgradeInfo != null && upgradeInfo.message != null)
            {
                return upgradeInfo.message.size();
            }
            return 0;
        }
    };
}
