/*
 * Runs the app's main screen, where four bottom tabs, each an icon and a label, switch between
 * fragments in one container. onCreate inflates activity_main and then calls setupViews directly
 * in two cases: the package name ends in ".overseas", or a stored agreement flag is already true.
 * Otherwise it shows a license dialog the user cannot dismiss by tapping outside or pressing back,
 * and onCreate itself does not call setupViews. setupViews starts the ad manager and router, binds
 * the tab views, restores or creates the visible fragment, wires the click listeners and then runs
 * the ad and update checks. resetTabColors grays all tabs, and hideAllFragments returns an
 * uncommitted transaction that hides every tab fragment created so far.
 */
package com.eltetia.pokarnote;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.cy.router.base.ApkUpdateChecker;
import com.cy.router.base.BaseActivity;
import com.cy.router.dialog.DialogLicense;
import com.cy.router.utils.PrefUtils;
import com.eltetia.module_my.MyFragment;

import ad.router.AdManager;
import listener.CancelClickListener;
import listener.ConfirmClickListener;
import listener.IndexedClickListener;
import listener.PrivacyPolicyClickListener;
import listener.UserLicenseClickListener;
import app.ui.ColorRes;
import app.ui.IdRes;
import app.ui.LayoutRes2;
import router.core.Router;

public class MainActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    /**
     * Bound by setupViews and null until it runs, so resetTabColors must not be called before
     * setupViews.
     */
    public ImageView homeIcon;
    public ImageView notebookIcon;
    public ImageView calendarIcon;
    public ImageView myIcon;
    public TextView homeLabel;
    public TextView notebookLabel;
    public TextView calendarLabel;
    public TextView myLabel;

    /**
     * One fragment per tab; each stays null until it is created or found by tag, which is why
     * hideAllFragments checks each one before hiding it.
     */
    public ReadNotesFragment homeFragment;
    public FolderEditFragment notebookFragment;
    public CalendarNotesFragment calendarFragment;
    public MyFragment myFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_main);

        // Builds whose package name ends in ".overseas" skip the agreement check and the dialog
        // entirely.
        if (getPackageName().endsWith(".overseas")) {
            setupViews(savedInstanceState);
            return;
        }

        PrefUtils.init(this);
        // PrefUtils.init has to run before preferences is read. The flag defaults to false, so
        // with no stored value the dialog is shown and the views are not set up here.
        if (!PrefUtils.preferences.getBoolean("dfd-r-4-f-g-45--h-fg-h4-", false)) {
            DialogLicense dialog = new DialogLicense(this);
            dialog.setContentLayout(LayoutRes2.dialog_license);
            dialog.setGravity2(Gravity.CENTER);
            dialog.setCanceledOnTouchOutside(false);
            // The 0.5 dim, a width of -1 (MATCH_PARENT) and a height of -2 (WRAP_CONTENT), with
            // touch-outside and back cancellation both off, leave only the dialog's own buttons to
            // close it.
            dialog.setDimAmount(0.5F);
            dialog.setWindowSize(new ViewGroup.LayoutParams(-1, -2));
            dialog.setAnimationStyle(1);
            dialog.setCancelable(false);

            // 设置点击用户协议的响应
            dialog.findViewById(IdRes.tv_user_license).setOnClickListener(new UserLicenseClickListener(dialog));

            // 设置点击隐私政策的响应
            dialog.findViewById(IdRes.tv_privacy_policy).setOnClickListener(new PrivacyPolicyClickListener(dialog));

            // 同意按钮示例
            dialog.findViewById(IdRes.tv_confirm).setOnClickListener(new ConfirmClickListener(dialog));

            // 不同意按钮示例
            dialog.findViewById(IdRes.tv_cancel).setOnClickListener(new CancelClickListener(dialog));

            dialog.listener = new DialogLicense.Listener() {
            };

            dialog.show();
        } else {
            setupViews(savedInstanceState);
        }
    }

    /**
     * Must run after setContentView, because every view is looked up in activity_main. Because the
     * ad manager and router are initialised here, on the license-dialog path they do not start
     * until setupViews is called.
     */
    public final void setupViews(Bundle savedInstanceState) {
        MyApplication application = MyApplication.instance;
        AdManager.ManagerHolder.instance.init(application, null);
        // Gets the same application object and builder map as the initBuilders call in
        // MyApplication.onCreate, with false in place of true.
        Router.instance.initBuilders(application, application.routerBuilders, false);

        homeIcon = findViewById(Id.iv_home);
        notebookIcon = findViewById(Id.iv_notebook);
        calendarIcon = findViewById(Id.iv_rili);
        myIcon = findViewById(Id.iv_my);
        homeLabel = findViewById(Id.tv_home);
        notebookLabel = findViewById(Id.tv_notebook);
        calendarLabel = findViewById(Id.tv_rili);
        myLabel = findViewById(Id.tv_my);

        // After a restore the fragment manager already holds the tab fragments, so they are looked
        // up by their class simple-name tags and are not added a second time.
        if (savedInstanceState != null) {
            // Any exception, such as a ClassCastException, ends the lookups and is swallowed, so
            // the fields not yet assigned stay null.
            try {
                homeFragment = (ReadNotesFragment) getSupportFragmentManager().findFragmentByTag(ReadNotesFragment.class.getSimpleName());
                notebookFragment = (FolderEditFragment) getSupportFragmentManager().findFragmentByTag(FolderEditFragment.class.getSimpleName());
                calendarFragment = (CalendarNotesFragment) getSupportFragmentManager().findFragmentByTag(CalendarNotesFragment.class.getSimpleName());
                myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag(MyFragment.class.getSimpleName());
            } catch (Exception ignore) {
            }
            // The first visible fragment, checked in the order home, notebook, calendar, my,
            // decides which tab turns green; resetTabColors grays all four first, so only that tab
            // stays highlighted.
            if (homeFragment != null && !homeFragment.isHidden()) {
                resetTabColors();
                homeIcon.setImageResource(DrawableIds.home_green);
                homeLabel.setTextColor(getResources().getColor(ColorRes.green_4EB107));
            } else if (notebookFragment != null && !notebookFragment.isHidden()) {
                resetTabColors();
                notebookIcon.setImageResource(DrawableIds.read_green);
                notebookLabel.setTextColor(getResources().getColor(ColorRes.green_4EB107));
            } else if (calendarFragment != null && !calendarFragment.isHidden()) {
                resetTabColors();
                calendarIcon.setImageResource(DrawableIds.rili_green);
                calendarLabel.setTextColor(getResources().getColor(ColorRes.green_4EB107));
            } else if (myFragment != null && !myFragment.isHidden()) {
                resetTabColors();
                myIcon.setImageResource(DrawableIds.my_green);
                myLabel.setTextColor(getResources().getColor(ColorRes.green_4EB107));
            } else {
                // No visible tab fragment was found, so the home fragment is shown. It is created
                // only if the lookup returned none, and the tab colors are left as the layout set
                // them.
                if (homeFragment == null) {
                    homeFragment = new ReadNotesFragment();
                    // commitAllowingStateLoss avoids the IllegalStateException a plain commit
                    // throws once state has been saved; the add and the show are committed as two
                    // separate transactions.
                    getSupportFragmentManager().beginTransaction()
                            .add(Id.FrameLayout, homeFragment, ReadNotesFragment.class.getSimpleName())
                            .commitAllowingStateLoss();
                }
                getSupportFragmentManager().beginTransaction()
                        .show(homeFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // 默认选中主界面
            if (homeFragment == null) {
                homeFragment = new ReadNotesFragment();
                getSupportFragmentManager().beginTransaction()
                        .add(Id.FrameLayout, homeFragment, ReadNotesFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
            getSupportFragmentManager().beginTransaction()
                    .show(homeFragment)
                    .commitAllowingStateLoss();
        }

        // The listeners are attached only after the tab views and fragments are bound, and each
        // receives this activity.
        findViewById(Id.layout_home).setOnClickListener(new HomeTabClickListener(this));
        findViewById(Id.layout_notebook).setOnClickListener(new NotebookTabClickListener(this));
        findViewById(Id.layout_rili).setOnClickListener(new IndexedClickListener(2, this, this));
        findViewById(Id.layout_my).setOnClickListener(new MyTabClickListener(this));
        findViewById(Id.FloatingActionButton).setOnClickListener(new SelectFolderClickListener(this, this));

        // Ads and the update check run last, once the tabs and fragments are in place.
        AdManager.ManagerHolder.instance.showAdIfDue(this);

        ApkUpdateChecker.checkUpdate(this, false);
    }


    /**
     * Sets all four icons to their gray drawables and all four labels to gray_8E8D93, so the
     * caller can then color one tab green. If setupViews has not bound the views yet, the first
     * setImageResource call throws NullPointerException.
     */
    public final void resetTabColors() {
        homeIcon.setImageResource(DrawableIds.home_gray);
        notebookIcon.setImageResource(DrawableIds.read_gray);
        calendarIcon.setImageResource(DrawableIds.rili_gray);
        myIcon.setImageResource(DrawableIds.my_gray);
        homeLabel.setTextColor(getResources().getColor(ColorRes.gray_8E8D93));
        notebookLabel.setTextColor(getResources().getColor(ColorRes.gray_8E8D93));
        calendarLabel.setTextColor(getResources().getColor(ColorRes.gray_8E8D93));
        myLabel.setTextColor(getResources().getColor(ColorRes.gray_8E8D93));
    }

    /**
     * Begins a transaction, queues a hide for each tab fragment that is not null and returns the
     * transaction uncommitted, so the caller can add a show for one fragment and commit once. For
     * example, with only homeFragment created, the transaction holds a single hide.
     */
    public static FragmentTransaction hideAllFragments(MainActivity mainActivity) {
        FragmentTransaction transaction = mainActivity.getSupportFragmentManager().beginTransaction();
        if (mainActivity.homeFragment != null) {
            transaction.hide(mainActivity.homeFragment);
        }
        if (mainActivity.notebookFragment != null) {
            transaction.hide(mainActivity.notebookFragment);
        }
        if (mainActivity.calendarFragment != null) {
            transaction.hide(mainActivity.calendarFragment);
        }
        if (mainActivity.myFragment != null) {
            transaction.hide(mainActivity.myFragment);
        }
        return transaction;
    }

}
