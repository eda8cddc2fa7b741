/*
 * Butter Knife binding for the discovery fragment: it fills the title text, tab bar, pager and two
 * plain views from the fragment's root view, and sets all five to null in unbind. Only the
 * view-taking constructor exists, so the caller supplies the root view.
 */
package com.syvovan.park.user.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvovan.park.user.R;
import com.syvovan.park.user.widget.view.NoScrollViewPager;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  @UiThread
  public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
    this.target = target;

    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'mTitleTxt'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    // These two are bound as plain View with findRequiredView, so no type is checked; a missing id
    // still throws.
    target.mMsgmoveRel = Utils.findRequiredView(source, R.id.msgmovecar_rel, "field 'mMsgmoveRel'");
    target.mNearbyRel = Utils.findRequiredView(source, R.id.nearbycar_rel, "field 'mNearbyRel'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoveryFragment target = this.target;
    // A second unbind throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTxt = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mMsgmoveRel = null;
    target.mNearbyRel = null;
  }
}
