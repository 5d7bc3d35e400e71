/*
 * Shows the user's purchased courses by hosting a ClassfiyFragment in this activity's container.
 * The fragment is given the current user id and style 1 as arguments and added under a fixed tag
 * that is also returned from getFlags. When the activity is being recreated from saved state,
 * destoryReload runs before the new fragment is added.
 */
package com.dalveria.allpeopleloke.activity.my;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalveria.allpeopleloke.R;
import com.dalveria.allpeopleloke.configer.UserInfomation;
import com.dalveria.allpeopleloke.fragment.nearby.ClassfiyFragment;
import com.dalveria.allpeopleloke.umengBaseActivity.UmTitleActivity;

public class HaveGetClassflyActivity extends UmTitleActivity{
    private ClassfiyFragment classfiyFragment;
    /**
     * Single-element tag array; element 0 is the fragment tag and the whole array is returned from
     * getFlags.
     */
    private String[] Fflog = new String[ ]{"HaveGetClassflyActivity-ClassfiyFragment"};
    @Override
    public int getLayoutId() {
        return R.layout.activity_have_get_classfly;
    }

    @Override
    protected String[] getFlags() {
        return Fflog;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        titleView.setHeaderLineVisible(true);
        titleView.setTitle("已购课程");

        // A non-null bundle means the activity is being recreated, and this runs before a fresh
        // fragment is added in the same container.
        if (savedInstanceState!=null){
            destoryReload();
        }
        FragmentTransaction mFragmentTransaction = fragmentManager.beginTransaction();
        classfiyFragment = new ClassfiyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", UserInfomation.getInstance().getInformation().userId);
        // Style 1 is the value this screen passes for the purchased list.
        bundle.putInt("activty_style",1);//已购
        classfiyFragment.setArguments(bundle);

        mFragmentTransaction.add(R.id.classfy_fragment,classfiyFragment,Fflog[0]);
        // Allowing state loss keeps the commit from throwing if the activity's state has already
        // been saved.
        mFragmentTransaction.commitAllowingStateLoss();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores an entry under "save", so a recreated activity receives a bundle and takes the
        // destoryReload branch.
        outState.putBoolean("save",true);
    }
    @Override
    public void onClickTitleRightTxt() {

    }

    @Override
    public void onClickTitleRightImg() {

    }
}
