/*
 * Shows one discussion post and its replies. initData reads the post from the launching intent,
 * then loadReplies fetches it again by id. On a non-empty result, loadReplies replaces replyBean
 * and rebuilds the screen through bindHeaderData and setupReplyList. The post is drawn in a header
 * view above the reply rows, and its like icon and count label are kept in fields so that sendLike
 * and sendUnlike can update them in place. Network calls run on the io scheduler and deliver
 * results on the main thread. Long presses open a shared copy/delete dialog, and writing a reply
 * opens ReplyReplyActivity, whose return reloads everything.
 */
package cn.syvedor.gitchat.features.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.syvedor.gitchat.R;
import cn.syvedor.gitchat.base.BaseActivity;
import cn.syvedor.gitchat.bean.NormalBean;
import cn.syvedor.gitchat.features.author.AuthorActivity;
import cn.syvedor.gitchat.features.learning.bean.ReplyAllCodeBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyBaseBean;
import cn.syvedor.gitchat.features.learning.bean.ReplyDataStateBean;
import cn.syvedor.gitchat.features.reply.adapter.ReplydetailsItemAdapter;
import cn.syvedor.gitchat.util.GlideCircleTransform;
import cn.syvedor.gitchat.util.ScreenUtils;
import cn.syvedor.gitchat.util.TimeCommentUtil;
import cn.syvedor.gitchat.util.UserUtilsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseHelper;
import com.bumptech.glide.request.animation.GlideAnimation;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClientHolder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.Glide;

/**
 * 对话详情页面
 */
public class ReplydetailsActivity extends BaseActivity {

  @BindView(R.id.rv) public RecyclerView rv;
  @BindView(R.id.header_tv_title) public TextView headerTvTitle;
  @BindView(R.id.tv_back) public TextView tvBack;
  /**
   * rlend is the bottom bar that starts a reply to the post. rlend2 replaces it when the server
   * returns no post.
   */
  @BindView(R.id.rl_end) public RelativeLayout rlend;
  @BindView(R.id.rl_end2) public RelativeLayout rlend2;
  /**
   * Holds the replies of the current replyBean and is reassigned on every bind. Indexes match
   * adapter data positions, which sit one row below the header.
   */
  private List<ReplyBaseBean> replyList;
  /**
   * Remembers louType or cengType for the most recent ReplyReplyActivity launch.
   */
  private int requestCode;
  /**
   * louType marks the post itself and cengType marks a nested reply. Both are passed to the dialog
   * as its type and used as request codes.
   */
  private int louType = 0;//楼
  private int cengType = 1;//层
  /**
   * otherActionCode opens the copy-only dialog, while ownActionCode opens the dialog with delete.
   */
  private int otherActionCode = 1;
  private int ownActionCode = 2;
  /**
   * Starts as the post from the intent and is replaced by the server copy after each successful
   * load.
   */
  private ReplyBaseBean replyBean;
  private String replyId;
  private String columnId;
  private String columnTopicId;
  private ImageView zanIcon;
  private ReplydetailsItemAdapter adapter;
  private TextView zanCountText;
  /**
   * Created lazily on the first long press, then reused with fresh data each time.
   */
  private DiscussionCopyDelFragment copyDelFragment;
  /**
   * Assigned to this activity in setupReplyList, which runs before any button that uses it exists.
   */
  private Context context;
  private ImageView jianIcon;
  private int navigationBarHeight;

  /**
   * postion is an index into replyList for a nested reply, or -1 for the post in the header. On
   * success the item is marked liked and its count is raised locally instead of reloading.
   */
  private void sendLike(String discussId, final int postion) {
    Map<String, String> params = new HashMap<>();
    params.put("discussId", discussId);
    ApiClientHolder.getApi(BaseActivity.tag).likeDiscuss(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NormalBean>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(NormalBean bean) {
            // A response that ResponseHelper.isError reports as a failure stops here and leaves
            // the icon and count unchanged.
            if (ResponseHelper.isError(ReplydetailsActivity.this, bean)) return;
            ResponseHelper.showToast(context, "送出掌声", 0);
            if (postion != -1) {
              replyList.get(postion).setIsLiked(1);
              replyList.get(postion).setLike(replyList.get(postion).getLike() + 1);
              // Adds one for the header at adapter position 0, so data index 2 refreshes adapter
              // row 3.
              adapter.notifyItemChanged(postion + 1, replyList.get(postion));
            } else {
              replyBean.setIsLiked(1);
              Glide.with(context)
                  .load(R.mipmap.read_applause_selectd)
                  .dontAnimate()
                  .into(zanIcon);
              zanCountText.setTextColor(context.getResources().getColor(R.color.main_color));
              replyBean.setLike(replyBean.getLike() + 1);
              int like = replyBean.getLike();
              // A count of zero or less shows a blank label rather than "0".
              if (like <= 0) {
                zanCountText.setText("");
              } else {
                zanCountText.setText(like + "");
              }
            }
          }

          // Only a toast is shown, so the icon and count keep their previous state.
          @Override public void onError(Throwable e) {
            ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * Mirrors sendLike: it marks the item not liked, subtracts one and restores the gray color. For
   * example, a count of 1 drops to 0 and the label is cleared.
   */
  private void sendUnlike(String discussId, final int postion) {
    Map<String, String> params = new HashMap<>();
    params.put("discussId", discussId);
    ApiClientHolder.getApi(BaseActivity.tag).unlikeDiscuss(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NormalBean>() {

          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(NormalBean bean) {

            if (ResponseHelper.isError(ReplydetailsActivity.this, bean)) return;

            if (postion != -1) {
              replyList.get(postion).setIsLiked(0);
              replyList.get(postion).setLike(replyList.get(postion).getLike() - 1);
              adapter.notifyItemChanged(postion + 1, replyList.get(postion));
            } else {
              replyBean.setIsLiked(0);
              Glide.with(context)
                  .load(R.mipmap.read_applause_normal)
                  .dontAnimate()
                  .into(zanIcon);
              zanCountText.setTextColor(context.getResources().getColor(R.color.gray_A3A8B0));
              replyBean.setLike(replyBean.getLike() - 1);
              int like = replyBean.getLike();
              if (like <= 0) {
                zanCountText.setText("");
              } else {
                zanCountText.setText(like + "");
              }
            }
          }

          @Override public void onError(Throwable e) {
            ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
          }

          @Override public void onComplete() {

          }
        });
  }

  /**
   * On success this only shows a toast. replyList and the adapter are left as they are, and errors
   * are not reported.
   */
  private void sendDelete(String discussId, int postion) {
    Map<String, String> params = new HashMap<>();
    params.put("discussId", discussId);
    ApiClientHolder.getApi(BaseActivity.tag).deleteDiscuss(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<NormalBean>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(NormalBean bean) {

            if (ResponseHelper.isError(ReplydetailsActivity.this, bean)) return;
            ResponseHelper.showToast(context, "删除成功", 0);
          }

          @Override public void onError(Throwable e) {

          }

          @Override public void onComplete() {

          }
        });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_reply_all;
  }

  /**
   * Requires the launching intent to carry a bundle under "DATA" holding a serializable
   * "replyBean". Its id is what loadReplies queries.
   */
  @Override public void initData() {
    Bundle data = this.getIntent().getBundleExtra("DATA");
    this.replyBean = (ReplyBaseBean) data.getSerializable("replyBean");
    replyId = replyBean.getId();
    columnId = replyBean.getColumnId();
    columnTopicId = replyBean.getColumnTopicId();
    loadReplies();
  }

  /**
   * Shows the loading indicator and requests the post with its replies by replyId.
   */
  private void loadReplies() {
    loadingHelper.showLoading();
    Map<String, String> params = new HashMap<>();
    params.put("id", replyId);
    ApiClientHolder.getApi(BaseActivity.tag).getDiscussReplies(params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<ReplyAllCodeBean>() {
          @Override public void onError(Throwable e) {
            ResponseHelper.showToast(getApplicationContext(), "服务器错误,请稍后再试", -1);
            // The indicator is hidden on both error and completion, so it cannot stay visible
            // after either outcome.
            loadingHelper.hideLoading();
          }

          @Override public void onComplete() {
            loadingHelper.hideLoading();
          }

          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onNext(ReplyAllCodeBean bean) {
            if (isApiError(bean)) {
              return;
            }

            if (bean != null) {
              // No post in the response hides the reply bar and shows rlend2 instead.
              if (bean.getData().getData() == null
                  || bean.getData().getData().size() == 0) {
                rlend.setVisibility(View.GONE);
                rlend2.setVisibility(View.VISIBLE);
              } else {
                // The first element is taken as the post, and its getReplys list becomes the rows.
                replyBean = bean.getData().getData().get(0);
                bindHeaderData();
              }
            }
          }
        });
  }

  private View createEmptyView() {
    LayoutInflater inflater =
        (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    // With a null root, the inflated view gets its layout params from whatever later attaches it.
    View view = inflater.inflate(R.layout.item_empty, null, false);
    return view;
  }

  private View createHeaderView() {
    LayoutInflater inflater =
        (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.item_talk_header, null, false);

    return view;
  }

  /**
   * The title shows the reply count, so 3 replies give "3条回复". The bottom label is "回复 " followed
   * by the post author's nickname.
   */
  private void bindHeaderData() {
    replyList = replyBean.getReplys();
    headerTvTitle.setText(replyList.size() + "条回复");
    tvBack.setText("回复 " + replyBean.getNickName());
    setupReplyList();
  }

  /**
   * Builds a new adapter and header on every call. After a reload, the earlier listeners and
   * header are dropped along with the old adapter.
   */
  private void setupReplyList() {
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    final List<ReplyBaseBean> replies = replyBean.getReplys();
    rv.setLayoutManager(linearLayoutManager);
    rv.setItemAnimator(new DefaultItemAnimator());
    adapter = new ReplydetailsItemAdapter(R.layout.item_talk_details, replies);
    rv.setAdapter(adapter);
    // setEmptyView with a layout id inflates into the bound RecyclerView, so binding must come
    // first. setHeaderAndEmpty keeps the post header visible when there are no replies.
    adapter.bindToRecyclerView(rv);
    adapter.setEmptyView(R.layout.item_empty_reply);
    adapter.setHeaderAndEmpty(true);

    final List<ReplyBaseBean> allReplies = replyBean.getReplys();
    // Compares the logged-in user id with the reply author's id. A match opens the delete-capable
    // menu, and anything else opens copy only.
    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (UserUtilsKt.getUserId().intValue() == replies.get(position).getUserId()) {
          showReplyMenu(ownActionCode, position, cengType);
        } else {//别人
          showReplyMenu(otherActionCode, position, cengType);
        }
        return true;
      }
    });
    // Same ownership check as the row long press, for long presses on child views inside a row.
    adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
      @Override public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view,
          int position) {
        if (UserUtilsKt.getUserId().intValue() == replies.get(position).getUserId()) {
          showReplyMenu(ownActionCode, position, cengType);
        } else {//别人
          showReplyMenu(otherActionCode, position, cengType);
        }
        return true;
      }
    });
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          // Starts a reply to this nested reply. topTarget is the post id and replyTo is the
          // tapped reply's id.
          case R.id.tv_ceng_context1:
            String context = replies.get(position).getContent();
            String topTarget = replyBean.getId();
            String replyTo = replies.get(position).getId();
            String type = replyBean.getType() + "";
            Intent intent = new Intent(ReplydetailsActivity.this, ReplyReplyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("aid", replyBean.getColumnId() + "");
            bundle.putString("sid", replyBean.getColumnTopicId() + "");
            bundle.putString("context", context);
            bundle.putString("replyTo", replyTo);
            bundle.putString("topTarget", topTarget);
            bundle.putString("type", type);
            intent.putExtra("DATA", bundle);
            // cengType (1) identifies the launch as a nested reply, though onActivityResult
            // reloads for any code.
            requestCode = cengType;
            startActivityForResult(intent, requestCode);
            break;
          case R.id.tv_cengzan1:
            // Toggles by the reply's current state: not liked sends a like, and anything else
            // sends an unlike.
            if (allReplies.get(position).getIsLiked() == 0) {
              sendLike(allReplies.get(position).getId(), position);
            } else {
              sendUnlike(allReplies.get(position).getId(), position);
            }
            break;
        }
      }
    });

    // Added after the adapter is set, so the header occupies adapter position 0.
    View headerView = createHeaderView();
    adapter.addHeaderView(headerView);
    final ImageView headImage = (ImageView) headerView.findViewById(R.id.iv_head);
    jianIcon = (ImageView) headerView.findViewById(R.id.iv_jian);
    // The icon is shown only when the post has at least one reply.
    if (replies.size() > 0) {
      jianIcon.setVisibility(View.VISIBLE);
    } else {
      jianIcon.setVisibility(View.GONE);
    }
    // Opens the author page only when both the id string and the avatar url are non-empty.
    // Otherwise the tap does nothing.
    headImage.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String authorId = replyBean.getCustomerId() + "";

        String authorUrl = replyBean.getCustomerUrl();

        if (TextUtils.isEmpty(authorId)) {
          return;
        }

        if (TextUtils.isEmpty(authorUrl)) {
          return;
        }

        Intent intent = new Intent(context, AuthorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", authorId);
        bundle.putString("url", authorUrl);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
      }
    });

    // Long pressing the post passes position -1 and louType, so the dialog acts on the post rather
    // than on a reply.
    headerView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View view) {
        if (UserUtilsKt.getUserId().intValue() == replyBean.getUserId()) {//自己
          showReplyMenu(ownActionCode, -1, louType);
        } else {//别人
          showReplyMenu(otherActionCode, -1, louType);
        }
        return true;
      }
    });

    TextView louName = (TextView) headerView.findViewById(R.id.tv_louname);
    TextView louTime = (TextView) headerView.findViewById(R.id.tv_loutime);
    zanIcon = (ImageView) headerView.findViewById(R.id.iv_zan);
    TextView louContext = (TextView) headerView.findViewById(R.id.tv_lou_context);
    context = this;
    TextView zanLouShu = (TextView) headerView.findViewById(R.id.tv_zanloushu);
    zanCountText = zanLouShu;
    // Same blank-for-zero rule as the like callbacks.
    int like = replyBean.getLike();
    if (like <= 0) {
      zanLouShu.setText("");
    } else {
      zanLouShu.setText(like + "");
    }
    // The avatar is cropped to a circle and set by hand from a SimpleTarget. A failed load falls
    // back to img_fail.
    Glide.with(context).load(replyBean.getUserAvatar())
        .dontAnimate()
        .error(R.mipmap.img_fail)
        .transform(new GlideCircleTransform(context))
        .dontAnimate()
        .into(new SimpleTarget<GlideDrawable>() {
          @Override
          public void onResourceReady(GlideDrawable resource,
              GlideAnimation<? super GlideDrawable> glideAnimation) {
            headImage.setImageDrawable(resource);
          }
        });
    louName.setText(replyBean.getNickName());
    louTime.setText(TimeCommentUtil.getFriendlyTime(replyBean.getCreatedAt()));
    louContext.setText(replyBean.getContent());
    // The initial icon and label color follow isLiked: 0 gives the gray normal state, and any
    // other value gives the selected main color.
    if (replyBean.getIsLiked() == 0) {
      Glide.with(context)
          .load(R.mipmap.read_applause_normal)
          .dontAnimate()
          .into(zanIcon);
      zanCountText.setTextColor(context.getResources().getColor(R.color.gray_A3A8B0));
    } else {
      Glide.with(context)
          .load(R.mipmap.read_applause_selectd)
          .dontAnimate()
          .into(zanIcon);
      zanCountText.setTextColor(context.getResources().getColor(R.color.main_color));
    }

    // Toggles the post's like with position -1, so the callbacks update the header views instead
    // of a list row.
    zanIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (replyBean.getIsLiked() == 0) {
          sendLike(replyBean.getId(), -1);
        } else {
          sendUnlike(replyBean.getId(), -1);
        }
      }
    });
  }

  @Override public void initViews() {

  }

  /**
   * @param code 1 复制，2 复制删除
   * @param position 楼中楼的位置，-1 表示楼
   * @param type 楼，还是楼中楼
   */
  public void showReplyMenu(int code, int position, int type) {
    if (copyDelFragment == null) {
      copyDelFragment = DiscussionCopyDelFragment.newInstance(123L);
    }
    if (position == -1) {
      copyDelFragment.setDiscussionInfo(replyBean.getColumnId() + "",
          replyBean.getColumnTopicId() + "",
          replyBean.getContent(), replyBean.getId(), replyBean.getId(), type, position,
          replyBean.getType() + "");
    } else {
      ReplyBaseBean replyInfo = replyBean.getReplys().get(position);
      copyDelFragment.setDiscussionInfo(replyBean.getColumnId() + "",
          replyBean.getColumnTopicId() + "",
          replyInfo.getContent(), replyBean.getId(), replyInfo.getId(), type, position,
          replyBean.getType() + "");
    }
    if (code == otherActionCode) {
      copyDelFragment.show(getSupportFragmentManager(), "Copy");
    } else {
      copyDelFragment.show(getSupportFragmentManager(), "Del");
    }
  }

  /**
   * The navigation-hiding flag is applied and the bar height is measured before the base class
   * runs its setup.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    // 隐藏导航栏
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
    super.onCreate(savedInstanceState);
  }

  @OnClick({
      R.id.tv_back, R.id.rl_end
  }) public void onViewClicked(View view) {
    // A click within 1000 ms of the last one is ignored but still moves the timestamp. For
    // example, clicks at 0, 600 and 1200 ms act only on the first, because each later click is
    // within 1000 ms of the one before it.
    if ((System.currentTimeMillis() - lastClickTime) < 1000) {
      lastClickTime = System.currentTimeMillis();
      return;
    }
    lastClickTime = System.currentTimeMillis();
    switch (view.getId()) {
      case R.id.tv_back:
        finish();
        break;
      case R.id.rl_end:
        // Replies to the post itself, so replyTo and topTarget are both the post id. The request
        // code is louType (0).
        String context = replyBean.getContent();
        String topTarget = replyBean.getId();
        String replyTo = replyBean.getId();
        String columnId = replyBean.getColumnId();
        String columnTopicId = replyBean.getColumnTopicId();
        String type = replyBean.getType() + "";
        Intent intent = new Intent(ReplydetailsActivity.this, ReplyReplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("aid", columnId);
        bundle.putString("sid", columnTopicId);
        bundle.putString("context", context);
        bundle.putString("replyTo", replyTo);
        bundle.putString("topTarget", topTarget);
        bundle.putString("type", type);
        intent.putExtra("DATA", bundle);
        requestCode = louType;
        startActivityForResult(intent, requestCode);
        break;
    }
  }

  /**
   * Reloads for every request and result code, so even a cancelled reply screen triggers a fresh
   * fetch and rebuild.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    loadReplies();
  }
}
