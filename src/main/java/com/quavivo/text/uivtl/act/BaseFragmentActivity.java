/*
 * Base for screens that swap fragments in one container and track the visible one by tag.
 * switchFragmentByTag hides the current fragment, then either shows an existing fragment with the
 * requested tag or adds the supplied instance. It can also ask a newly shown fragment to refresh.
 * addToBackStack and popStack handle stacked fragments separately. The current tag is saved with
 * instance state, and onCreate uses it to find the fragment again after the activity is recreated.
 */
package com.quavivo.text.uivtl.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.quavivo.text.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;

public abstract class BaseFragmentActivity extends BasePortraitActivity {

    private static final String TAG = "BaseFragmentActivity";
    protected final String FRAGMENT_TAG = "fragment_tag";
    /**
     * Fragment currently shown through the switch methods; null until the first switch or restore.
     */
    protected Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    private String mCurrentFragmentTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mCurrentFragment != null) {
            mCurrentFragment = null;
        }
        // Must be set before the restore below and before any switch call uses it.
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            mCurrentFragmentTag = savedInstanceState.getString(FRAGMENT_TAG);
            if (mCurrentFragmentTag != null) {
                // Finds the fragment the FragmentManager restored, so the next switch hides it.
                mCurrentFragment = mFragmentManager.findFragmentByTag(mCurrentFragmentTag);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null when nothing has been switched to yet; onCreate then skips the lookup.
        outState.putString(FRAGMENT_TAG, mCurrentFragmentTag);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString(FRAGMENT_TAG, mCurrentFragmentTag);
    }

    /**
     * 通过fragmentTag获取Fragment，并且根据是否是同一个Fragment来判断是否需要刷新数据
     *
     * @return false - 表示Fragment不存在，true - 表示Fragment存在
     */
    private boolean showFragmentByTag(String fragmentTag, boolean isNeedRefreshData) {
        Log.e(TAG, "showFragmentByTag: mCurrentFragment" + mCurrentFragment);
        if (mCurrentFragment != null) {
            // Hides the old fragment before checking whether the tag exists; when it does not, the
            // caller adds the new fragment right after.
            mFragmentManager.beginTransaction().hide(mCurrentFragment).commit();
        }
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag);
        Log.e(TAG, "showFragmentByTag: fragment" + fragment);

        if (fragment != null) {//fragment存在，直接显示
            mCurrentFragmentTag = fragment.getTag();
            mFragmentManager.beginTransaction().show(fragment).commit();
            onFragmentAttachInView(fragment.getTag());
            // Compared before mCurrentFragment is overwritten, so selecting the fragment already
            // shown never triggers onRefresh.
            boolean isSameFragment = mCurrentFragment == fragment;
            mCurrentFragment = fragment;
            if (isNeedRefreshData && !isSameFragment && fragment instanceof OnRefreshListener) {
                ((OnRefreshListener) fragment).onRefresh();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * fragment不存在，添加进入Fragment队列
     */
    private void showInstanceFragment(Fragment fragment, String fragmentTag) {
        Log.e(TAG, "showInstanceFragment: " + fragmentTag);
        // Added under its tag so that later switches to the same tag find and reshow this instance
        // instead of adding another.
        mFragmentManager.beginTransaction().add(getFragmentContentId(), fragment, fragmentTag).commit();
        onFragmentAttachInView(fragmentTag);
        mCurrentFragment = fragment;
    }

    protected void onFragmentHide(String fragmentTag) {

    }

    protected void onFragmentAttachInView(String fragmentTag) {

    }

    /**
     * 通过fragment的Tag切换Fragment
     */
    protected <T extends Fragment> void switchFragmentByTag(Fragment fragment, String fragmentTag) {
        switchFragmentByTag(fragment, fragmentTag, false);
    }

    /**
     * 通过fragment的Tag切换Fragment
     */
    protected <T extends Fragment> void switchFragmentByTag(Fragment fragment, String fragmentTag, boolean isNeedRefreshData) {
        Log.e(TAG, "switchFragmentByTag: " + fragmentTag);
        // Example: switching to tag "a" twice passes a new fragment each time. The second call
        // finds the first instance and returns, so the second object is never added.
        if (showFragmentByTag(fragmentTag, isNeedRefreshData))
            return;
        showInstanceFragment(fragment, fragmentTag);
        mCurrentFragmentTag = fragment.getTag();
    }

    protected <T extends Fragment> void addToBackStack(Class<T> fragmentClazz, String backstackTag) {
        T backStackFragment = null;
        try {
            // Needs a public no-argument constructor on the class.
            backStackFragment = fragmentClazz.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(getFragmentContentId(), backStackFragment, backstackTag);
        // Recorded under the same tag so that popStack reverses this add; mCurrentFragment is not
        // changed here.
        fragmentTransaction.addToBackStack(backstackTag);
        fragmentTransaction.commit();
        onFragmentAttachInView(backstackTag);
    }

    protected boolean popStack() {
        // Pops synchronously and returns false when the back stack is empty.
        return mFragmentManager.popBackStackImmediate();

    }

    @Override
    protected void onDestroy() {
        mCurrentFragment = null;
        super.onDestroy();
    }

    protected abstract int getFragmentContentId();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI so that its pending callbacks receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
