/*
 * In onCreate the fragment registers with SingleInstanceRouter: a MySettingListener route and
 * three callbacks, each of which ends in refreshUserInfo. onViewCreated finds the header views,
 * wires the click rows to onClick, shows the cache size and fills the header. refreshUserInfo
 * reads LoginSession each time and does nothing while the fragment has no view. The static methods
 * take the fragment as an argument so other classes can run them. Each request step enqueues one
 * call whose callback decides what comes next.
 */
package com.eltetia.module_my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.router.base.ApkUpdateChecker;
import com.cy.router.base.BaseFragment;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.bean.UnregisterRequestBean;
import com.cy.router.utils.AppUtils;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ImageLoader;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.library_login_share.QQLoginManager;
import com.eltetia.library_login_share.bean.LoginResponseBean;
import com.eltetia.library_login_share.bean.UserInfoBean;
import com.eltetia.module_my.dialog.DialogAccountInfo;
import com.eltetia.module_my.dialog.LogoutClickListener;
import com.eltetia.module_my.dialog.DialogVIPMy;
import com.eltetia.pokarnote.DeleteNoteCallback;
import com.eltetia.pokarnote.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

import app.device.SdkHelper;
import app.settings.DrawableResources;
import app.settings.FolderDeleteCallback;
import app.settings.LayoutIds;
import app.settings.PageLoadCallback;
import app.settings.RefreshRouteCallback;
import app.settings.StringIds;
import app.settings.ViewIds;
import app.settings.VipDialogConfirmListener;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import model.FolderPage;

/**
 * The "my" tab: the account header, the VIP state with its expiry, the space used of the space
 * total, and the rows for settings, version, cache, contact and the agreements. It follows login,
 * logout and space changes through the router, and serves the settings screen's logout and
 * deregistration through the MySettingListener it registers as a route.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set from BaseFragment's activity in onAttach.
	 */
	public ComponentActivity hostActivity;
	public ImageView avatarView;
	public TextView nicknameView;
	public TextView accountView;
	public ImageView vipAvatarView;
	public TextView vipLevelView;
	public TextView vipStateView;
	public View dateExpireLayout;
	public TextView dateExpireView;
	public TextView upgradeView;
	public TextView spaceView;
	public TextView spaceTotalView;
	public TextView cacheView;

	@Override
	public void onAttach( @NonNull Context context ) {
		super.onAttach( context );
		hostActivity = activity;
	}

	@Override
	public void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		SingleInstanceRouter router = SingleInstanceRouter.Holder.INSTANCE;
		router.addRoute( this, new MySettingListener( this ) );
		// Login, logout and a change of the space used all show again in the header.
		router.addCallback( this, "D-RG-0900-G", new RefreshRouteCallback( this ) );
		router.addCallback( this, "D-RG-46T0G-G", data -> refreshUserInfo() );
		router.addCallback( this, "ertg0rt--gh0456", data -> refreshUserInfo() );
	}

	@Nullable
	@Override
	public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
		return inflater.inflate( LayoutIds.fragment_my, container, false );
	}

	@Override
	public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
		super.onViewCreated( view, savedInstanceState );
		avatarView = view.findViewById( ViewIds.iv_avatar );
		nicknameView = view.findViewById( ViewIds.tv_nickname );
		accountView = view.findViewById( ViewIds.tv_account );
		vipAvatarView = view.findViewById( ViewIds.iv_vip_avatar );
		vipLevelView = view.findViewById( ViewIds.tv_vip_level );
		vipStateView = view.findViewById( ViewIds.tv_vip_state );
		dateExpireLayout = view.findViewById( ViewIds.layout_date_expire );
		dateExpireView = view.findViewById( ViewIds.tv_date_expire );
		upgradeView = view.findViewById( ViewIds.tv_shengji );
		spaceView = view.findViewById( ViewIds.tv_kongjian );
		spaceTotalView = view.findViewById( ViewIds.tv_gb );
		cacheView = view.findViewById( ViewIds.tv_cache );
		( ( TextView ) view.findViewById( ViewIds.tv_version_name ) ).setText( AppUtils.getVersionName( activity ) );
		( ( TextView ) view.findViewById( ViewIds.tv_email ) ).setText( getString( StringIds.contact_us_email ) );
		// Each id here needs a matching branch in onClick, otherwise the row gets a listener that
		// does nothing.
		int[] rows = { ViewIds.iv_setting, ViewIds.layout_login, ViewIds.layout_vip, ViewIds.tv_shengji, ViewIds.tv_xufei,
				ViewIds.layout_check_version, ViewIds.layout_clear_cache, ViewIds.layout_email, ViewIds.layout_about_us,
				ViewIds.layout_Privacy_Policy, ViewIds.layout_user_license };
		for ( int id : rows ) {
			view.findViewById( id ).setOnClickListener( this );
		}
		// The size of everything under the app's cache directory, summed recursively and
		// formatted.
		cacheView.setText( FileUtils.formatSize( sizeOf( activity.getCacheDir() ) ) );
		refreshUserInfo();
	}

	@Override
	public void onClick( View v ) {
		int id = v.getId();
		LoginSession.init( activity );
		// Read once before branching. Only the login, VIP, upgrade and renewal rows use it.
		boolean loggedIn = LoginSession.isLoggedIn();
		if ( id == ViewIds.iv_setting ) {
			startActivity( new Intent( activity, SettingActivity.class ) );
		} else if ( id == ViewIds.layout_login ) {
			if ( loggedIn ) {
				showAccountInfo();
			} else {
				startActivity( new Intent( activity, LoginActivity.class ) );
			}
		} else if ( id == ViewIds.layout_vip || id == ViewIds.tv_shengji || id == ViewIds.tv_xufei ) {
			// Buying needs the account: the order is placed for the logged-in user.
			if ( loggedIn ) {
				new DialogVIPMy( activity, new VipDialogConfirmListener( this ) ).show();
			} else {
				startActivity( new Intent( activity, LoginActivity.class ) );
			}
		} else if ( id == ViewIds.layout_check_version ) {
			ApkUpdateChecker.checkUpdate( activity, true );
		} else if ( id == ViewIds.layout_clear_cache ) {
			// Empties the cache directory but keeps the directory itself, then measures again so
			// the row shows whatever is left.
			deleteChildren( activity.getCacheDir() );
			cacheView.setText( FileUtils.formatSize( sizeOf( activity.getCacheDir() ) ) );
		} else if ( id == ViewIds.layout_email ) {
			ClipboardManager clipboard = ( ClipboardManager ) activity.getSystemService( Context.CLIPBOARD_SERVICE );
			// The clip gets a null label and carries only the contact e-mail text.
			clipboard.setPrimaryClip( ClipData.newPlainText( null, getString( StringIds.contact_us_email ) ) );
			showToast( StringIds.copyed_email );
		} else if ( id == ViewIds.layout_about_us ) {
			startActivity( new Intent( activity, AboutUsActivity.class ) );
		} else if ( id == ViewIds.layout_Privacy_Policy ) {
			SdkHelper.openPrivacyPolicy( activity );
		} else if ( id == ViewIds.layout_user_license ) {
			SdkHelper.openUserAgreement( activity );
		}
	}

	public final void showAccountInfo() {
		DialogAccountInfo dialog = new DialogAccountInfo( activity );
		dialog.setContentLayout( LayoutIds.dialog_account_info );
		dialog.setWindowSize( new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		dialog.setGravity2( Gravity.BOTTOM );
		dialog.setAnimationStyle( 5 );
		// The logout button gets the dialog and a holder carrying this fragment, so its listener
		// can reach the fragment.
		dialog.findViewById( ViewIds.tv_logout ).setOnClickListener( new LogoutClickListener( dialog, new AccountInfoHolder( this ) ) );
		dialog.show();
	}

	/**
	 * Shows the stored login: nickname, account, VIP level and expiry, space used of the total.
	 * Logged out, the header asks for a login.
	 */
	public void refreshUserInfo() {
		// Router callbacks can arrive before onViewCreated or after the view is destroyed, when
		// the view fields are not usable.
		if ( getView() == null ) {
			return;
		}
		LoginSession.init( activity );
		// When logged out, every header field is reset, so nothing from the previous account stays
		// visible.
		if ( !LoginSession.isLoggedIn() ) {
			avatarView.setImageResource( R.mipmap.icon );
			nicknameView.setText( getString( StringIds.click_login ) );
			accountView.setText( "" );
			vipAvatarView.setImageResource( DrawableResources.vip_guoqi );
			vipLevelView.setText( getString( StringIds.no_vip ) );
			vipStateView.setText( getString( StringIds.no_vip ) );
			dateExpireLayout.setVisibility( View.GONE );
			upgradeView.setText( getString( StringIds.kaitong_vip ) );
			spaceView.setText( "" );
			spaceTotalView.setText( "" );
			return;
		}
		UserInfoBean userInfo = LoginSession.getUserInfoBean();
		LoginResponseBean.DataBean data = LoginSession.getLoginBean().getData();
		ImageLoader.load( activity, userInfo.getUrlAvatar(), R.mipmap.icon, avatarView );
		nicknameView.setText( userInfo.getNickname() );
		accountView.setText( data.getObjectId() );
		// A member is VIP or SVIP, and SVIP takes precedence for the avatar and the level.
		// Example: isVip true and isSvip false give vip_avatar, vip, vip_state and the renewal
		// text.
		boolean member = data.isVip() || data.isSvip();
		vipAvatarView.setImageResource( data.isSvip() ? DrawableResources.svip_avatar : member ? DrawableResources.vip_avatar : DrawableResources.vip_guoqi );
		vipLevelView.setText( getString( data.isSvip() ? StringIds.svip : member ? StringIds.vip : StringIds.no_vip ) );
		// For a non-member, an expired membership shows loss_vip; otherwise no_vip.
		vipStateView.setText( getString( member ? StringIds.vip_state : data.isExpired() ? StringIds.loss_vip : StringIds.no_vip ) );
		// The expiry shows for a member and for one whose membership ran out.
		dateExpireLayout.setVisibility( member || data.isExpired() ? View.VISIBLE : View.GONE );
		dateExpireView.setText( data.getDateExpire() );
		upgradeView.setText( getString( member ? StringIds.xufei_vip : StringIds.kaitong_vip ) );
		// Shows used and total as two formatted sizes joined by a slash. The total appears again
		// on its own in spaceTotalView.
		spaceView.setText( FileUtils.formatSize( data.getSpaceUsed() ) + "/" + FileUtils.formatSize( data.getSpaceTotal() ) );
		spaceTotalView.setText( FileUtils.formatSize( data.getSpaceTotal() ) );
	}

	public void showToastText( String text ) {
		showToast( text );
	}

	/**
	 * Ends the login as a rejected token does: the QQ session too, the flag in the prefs, then the
	 * logout route and the header.
	 */
	public static void logout( MyFragment fragment ) {
		LoginSession.init( fragment.activity );
		// The QQ SDK logout runs only for a login whose channel is 2. Any exception from it is
		// caught, so the local logout below still runs.
		if ( LoginSession.isLoggedIn() && LoginSession.getUserInfoBean().getLoginChannel() == 2 ) {
			try {
				QQLoginManager.SingletonHolder.instance.tencent.logout( fragment.activity.getApplicationContext() );
			} catch ( Exception e ) {
			}
		}
		// commit writes synchronously, so the stored flag is already false when the dispatch below
		// reaches other routes.
		LoginSession.editor.putBoolean( "df_tg_E_G3_H34-DF-G", false ).commit();
		// Uses the same key as one of the callbacks registered in onCreate, so every listener
		// registered under it hears the logout.
		SingleInstanceRouter.Holder.INSTANCE.dispatch( "", "D-RG-46T0G-G" );
		fragment.refreshUserInfo();
	}

	/**
	 * The last step of deregistration: the server forgets the user; DeleteNoteCallback then logs
	 * out.
	 */
	public static void requestUnregister( MyFragment fragment ) {
		UnregisterRequestBean requestBean = new UnregisterRequestBean();
		LoginSession.init( fragment.activity );
		// Sends the stored login's objectId in a JSON body, so a login must be present when this
		// step runs.
		requestBean.objectId = LoginSession.getLoginBean().getData().getObjectId();
		RequestBuilder request = RequestFactory.createRequest( fragment.activity, "unregister" );
		request.body = new Gson().toJson( requestBean );
		request.enqueue( fragment, new DeleteNoteCallback( fragment, fragment.activity ) );
	}

	/**
	 * One page of the user's folders into folders (callback.folders); PageLoadCallback asks for
	 * the next page until an empty one comes.
	 */
	public static void loadFolders( MyFragment fragment, ArrayList< FolderPage.FolderItem > folders, int page, LoadFoldersCallback callback ) {
		RequestBuilder request = RequestFactory.createRequest( fragment.activity, "get_notes_folder" );
		LoginSession.init( fragment.activity );
		// Requests the folders of the stored user's objectId, one page at a time. The same list
		// and callback travel into PageLoadCallback for the next call.
		request.params.put( "objectId", LoginSession.getLoginBean().getData().getObjectId() );
		request.params.put( "page", page );
		request.enqueue( fragment, new PageLoadCallback( fragment, fragment.activity, folders, page, callback ) );
	}

	/**
	 * One page of the notes of folderIds[folderIndex]; FolderDeleteCallback collects their file
	 * URLs into urls and goes on through the pages and folders.
	 */
	public static void loadNotes( MyFragment fragment, ArrayList< String > urls, String[] folderIds, int folderIndex, int page, DeregisterDeleteContext task ) {
		RequestBuilder request = RequestFactory.createRequest( fragment.activity, "get_notes_list" );
		// Requests notes per folder id. folderIndex and page travel inside FolderDeleteCallback,
		// so it can ask for the next page or move on to the next folder.
		request.params.put( "objectId_folder", folderIds[ folderIndex ] );
		request.params.put( "page", page );
		request.enqueue( fragment, new FolderDeleteCallback( fragment, fragment.activity, urls, folderIds, folderIndex, page, task ) );
	}

	public static long sizeOf( File file ) {
		// A null or missing file counts as 0 bytes.
		if ( file == null || !file.exists() ) {
			return 0;
		}
		if ( file.isFile() ) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		// listFiles returns null for an unreadable directory or on an I/O error, and such a
		// directory then adds 0.
		if ( children != null ) {
			for ( File child : children ) {
				// Recurses into subdirectories. Example: two files of 100 and 50 bytes plus a
				// subdirectory holding 10 bytes give 160.
				size += sizeOf( child );
			}
		}
		return size;
	}

	public static void deleteChildren( File dir ) {
		File[] children = dir == null ? null : dir.listFiles();
		if ( children == null ) {
			return;
		}
		for ( File child : children ) {
			// Empties each child first, because File.delete removes a directory only when it is
			// empty. For a plain file, the recursive call finds no children and returns at once.
			deleteChildren( child );
			child.delete();
		}
	}
}
