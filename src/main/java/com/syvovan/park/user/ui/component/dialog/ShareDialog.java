/*
 * Presents a full-width bottom sheet with a three-column grid of share targets, each pairing an
 * icon from shareIcon with a label from the share_item_txt string array. The constructor loads the
 * labels, and onCreateView inflates and binds the layout and then calls initShareList.
 * initShareList builds the items through getShareItem and hands them to a quick adapter. Tapping a
 * tile starts a Umeng ShareAction chosen by the tile's adapter position. The host activity must
 * forward its onActivityResult here so the SDK gets results back from the share apps.
 */
package com.syvovan.park.user.ui.component.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.syvovan.park.user.R;
import com.syvovan.park.user.application.HskjApplication;
import com.syvovan.park.user.entity.request.ShareItem;
import com.syvovan.park.user.utils.HongshiUtil;
import com.syvovan.park.user.utils.ImageUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BottomBaseDialog<ShareDialog> {
    @BindView(R.id.share_recyclerview)
    RecyclerView mShareRecyclerView;
    /**
     * Reports each share outcome as a toast naming the platform; only the QZone action at position
     * 1 registers it.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            HongshiUtil.showToast(platform + " 分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable throwable) {
            HongshiUtil.showToast(platform + " 分享失败啦");
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            HongshiUtil.showToast(platform + " 分享取消了");
        }
    };
    /**
     * Order matters: entry i is paired with label i of shareTxt, and the resulting grid position
     * selects the platform in the click handler.
     */
    private int[] shareIcon = {
            R.drawable.umeng_socialize_qq,
            R.drawable.umeng_socialize_qzone,
            R.drawable.umeng_socialize_wechat,
            R.drawable.umeng_socialize_wxcircle,
            R.drawable.umeng_socialize_sina
    };
    private BaseQuickAdapter<ShareItem, BaseViewHolder> mAdapter;
    private String[] shareTxt;
    private Handler handler;
    Activity mActivity;

    public ShareDialog(Activity context) {
        super(context);
        mActivity = context;
        handler = new Handler();
        shareTxt = context.getResources().getStringArray(R.array.share_item_txt);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the Umeng SDK so it can deliver callbacks for shares that return
        // through an activity result.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public View onCreateView() {
        widthScale(1.0f);
        View inflate = View.inflate(HskjApplication.getInstance().getApplicationContext(), R.layout.dialog_share, null);
        ButterKnife.bind(this, inflate);
        initShareList();
        // A corner radius of 0 keeps the sheet's background square.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), 0));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initShareList() {
        mShareRecyclerView.setLayoutManager(new GridLayoutManager(HskjApplication.getInstance().getApplicationContext(), 3));
        mShareRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<ShareItem, BaseViewHolder>(R.layout.share_item, getShareItem()) {

            @Override
            protected void convert(BaseViewHolder helper, ShareItem item) {
                // Each bind builds a new web share object with the launcher icon as thumbnail;
                // only the position 0 branch sends it.
                UMImage image = new UMImage(mActivity, R.mipmap.ic_launcher);//资源文件
                //网页分享，
                UMWeb web = new UMWeb("http://www.baidu.com");
                web.setTitle("我是标题");//标题
                web.setThumb(image);  //缩略图
                web.setDescription("我是描述");//描述
                // The position is read once at bind time and captured by the click lambda. For
                // example, tapping the second tile, at position 1, shares plain text to QZone.
                int adapterPosition = helper.getAdapterPosition();
                helper.setText(R.id.share_txt, item.text);

                ImageUtils.getInstance().loadResImage(item.drawableId, (ImageView) helper.getView(R.id.share_icon));

                helper.setOnClickListener(R.id.share_ll, v -> {
                    switch (adapterPosition) {
                        case 0:
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QQ).withMedia(web).share();
                            break;
                        case 1:
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.QZONE).withText("hello").setCallback(umShareListener).share();
                            break;
                    }

                });
            }
        });
    }

    public List<ShareItem> getShareItem() {
        List<ShareItem> mShareItem = new ArrayList<>();
        // The loop runs shareIcon.length times, which is five, so shareTxt needs at least five
        // strings or indexing throws ArrayIndexOutOfBoundsException; any extra strings are
        // ignored. For i = 2, the item gets the wechat icon and the third label.
        for (int i = 0; i < shareIcon.length; i++) {
            ShareItem shareItem = new ShareItem();
            shareItem.text = shareTxt[i];
            shareItem.drawableId = shareIcon[i];
            mShareItem.add(shareItem);
        }
        return mShareItem;
    }
}
