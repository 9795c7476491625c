/*
 * Hosts the seat order detail screen and shares red envelope offers from it. onCreate builds an
 * OrderDetailFragment, sizes and routes it, and registers it as a module; later the activity
 * forwards permission results to that same fragment, so onCreate must have run first.
 * showRedEnvelopFloat, the RedEnvelopFloatListener callback, builds share parameters from
 * copywriter strings and the envelope's share link and hands them to the IShareBridge service.
 * Each patch-checked method returns early when PatchProxy handles it.
 */
package com.calrevex.trade.order.seat;

import android.os.Bundle;
import android.util.SparseArray;

import com.calrevex.trade.MovieBaseActivity;
import com.calrevex.trade.R;
import com.drarevel.android.service.share.IShareBridge;
import com.drarevel.android.service.share.ShareParams;
import com.drarevel.android.serviceloader.ServiceProviderLoader;
import com.meituan.android.movie.tradebase.indep.copywriter.CopyWriterManager;
import com.meituan.android.movie.tradebase.orderdetail.OrderDetailFragment;
import com.meituan.android.movie.tradebase.orderdetail.RedEnvelopFloatListener;
import com.meituan.android.movie.tradebase.orderdetail.intent.OrderDetailPresenter;
import com.meituan.android.movie.tradebase.seatorder.model.RedEnvelopFloat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSeatOrderDetailActivity extends MovieBaseActivity
		implements RedEnvelopFloatListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	public MovieSeatOrderDetailActivity() {
		if (PatchProxy.isSupport(new Object[0],
				this, changeQuickRedirect, false,
				"5e27756a0abac7fbf2a9b14c12344932", 6917529027641081856L, new Class[0],
				void.class)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
					false, "5e27756a0abac7fbf2a9b14c12344932", new Class[0],
					void.class);
		}
	}

	/**
	 * Assigned only in onCreate; onRequestPermissionsResult dereferences it, so it is null until
	 * the activity has been created.
	 */
	private OrderDetailFragment presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.isSupport(
				new Object[] { savedInstanceState }, this, changeQuickRedirect,
				false, "e88b4c418d70fdc0c418b6c47304b59b",
				4611686018427387904L, new Class[] { Bundle.class }, void.class)) {
			PatchProxy.accessDispatch(new Object[] { savedInstanceState }, this,
					changeQuickRedirect, false,
					"e88b4c418d70fdc0c418b6c47304b59b", new Class[] { Bundle.class },
					void.class);
			return;
		}
		super.onCreate(savedInstanceState);
		presenter = new OrderDetailFragment(this, true, "");
		// The fragment's recommendOffset is set to the action bar's height as read at this point
		// in onCreate.
		presenter.recommendOffset = getSupportActionBar().getHeight();
		setTitle(CopyWriterManager.getInstance().getString(
				R.string.movie_order_detail));
		// Route parameters are read from the saved state before addModule registers the fragment
		// with the activity.
		presenter.initRouteParams(savedInstanceState);
		addModule(presenter);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	@Override
	public void showRedEnvelopFloat(RedEnvelopFloat redEnvelope,
			OrderDetailPresenter.SeatOrderRequest param) {
		if (PatchProxy.isSupport(
				new Object[] { redEnvelope, param }, this, changeQuickRedirect,
				false, "62ff51d6cf0b6813b6b0edddfb6659b7",
				4611686018427387904L, new Class[] { RedEnvelopFloat.class, OrderDetailPresenter.SeatOrderRequest.class },
				void.class)) {
			PatchProxy.accessDispatch(new Object[] { redEnvelope, param }, this,
					changeQuickRedirect, false,
					"62ff51d6cf0b6813b6b0edddfb6659b7", new Class[] { RedEnvelopFloat.class, OrderDetailPresenter.SeatOrderRequest.class },
					void.class);
			return;
		}

		// Nothing is shared when either argument is null; this return comes before any copywriter
		// lookup.
		if(param == null || redEnvelope == null)
			return;
		String url;
		int num = redEnvelope.luckyNum;
		// The title depends on luckyNum: with luckyNum 3 the title2 template is formatted with
		// callbackUrl and 3, while 0 or a negative count uses the plain title template with
		// callbackUrl alone.
		if (num > 0) {
			url = CopyWriterManager.getInstance().getFormattedString(
					R.string.movie_order_detail_share_title2, param.callbackUrl,
					num);
		} else {
			url = CopyWriterManager.getInstance().getFormattedString(
					R.string.movie_order_detail_share_title, param.callbackUrl);
		}
		SparseArray<ShareParams> shareParams = new SparseArray<>();
		String imageUrl;
			imageUrl = CopyWriterManager
					.getInstance()
					.getString(R.string.movie_order_detail_share_content);

		String logoUrl;
			logoUrl = CopyWriterManager
					.getInstance()
					.getString(R.string.movie_order_detail_share_logo);

		// One ShareParams object carries the envelope's shareUrl as link, the two copywriter
		// strings, type 0 and the computed title.
		ShareParams param4 = new ShareParams();
		param4.link = redEnvelope.shareUrl;
		param4.imageUrl = imageUrl;
		param4.content = logoUrl;
		param4.type = 0;
		param4.title = url;
		// the same parameters are shared under every share key
		shareParams.put(1, param4);
		shareParams.put(5, param4);
		shareParams.put(4, param4);
		shareParams.put(3, param4);
		shareParams.put(2, param4);
		// The provider is looked up through the application context on each call, and the share
		// starts with this activity as host.
		ServiceProviderLoader.getProvider(getApplicationContext(),
				IShareBridge.class).share(this, shareParams);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		if (PatchProxy.isSupport(
				new Object[] { requestCode, permissions, grantResults }, this,
				changeQuickRedirect, false,
				"cb14d00b27a1b41a275d04e11efc5245", 4611686018427387904L, new Class[] {
						int.class, String[].class, int[].class }, void.class)) {
			PatchProxy.accessDispatch(
					new Object[] { requestCode, permissions, grantResults },
					this, changeQuickRedirect, false,
					"cb14d00b27a1b41a275d04e11efc5245", new Class[] {
							int.class, String[].class, int[].class },
					void.class);
			return;
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The superclass sees the permission result first, then the same arguments go to the
		// fragment built in onCreate.
		presenter.onRequestPermissionsResult(requestCode, permissions,
				grantResults);
	}

}
