/*
 * Wraps a Play Billing Library client for in-app products and subscriptions. setup connects, and
 * calculate then runs a chain of asynchronous queries: product details for the in-app ids, then
 * for the subscription ids, then the owned purchases of both types. Product details and owned
 * flags live in static parallel lists, so the static getters answer for any instance once a check
 * has filled them. BERUBAH controls re-checking: adding an id or calling resetAllCheck sets it,
 * and finishing the subscription purchase query clears it. Results and messages go out through
 * hook methods that do nothing unless overridden.
 */
package com.velterex.triplebeambalance;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class BillingClass {
	/**
	 * Stays null until setup runs, and SubCheck returns without querying while it is null.
	 */
	private BillingClient billingClient;
	/**
	 * When this is null, setup returns at once and no client is created.
	 */
	private Activity mActivity=null;
	/**
	 * Ids registered through addInnAppId and addSubAppId, passed as the product lists for the two
	 * detail queries.
	 */
	private List<String> inappid=new ArrayList<>();
	private List<String> subappid=new ArrayList<>();
	/**
	 * Static and shared by every instance; index k here pairs with index k in pembelian, and
	 * SubCheck adds each product at most once.
	 */
	private static List<SkuDetails> skudetails=new ArrayList<>();
	/**
	 * Owned flags parallel to skudetails: each starts false and is set true by a purchase query or
	 * by handlePurchase.
	 */
	private static List<Boolean> pembelian=new ArrayList<>();
	/**
	 * calculate does nothing while this is false; it is cleared only after the subscription
	 * purchase query has answered.
	 */
	private static boolean BERUBAH=true;

	public BillingClass(Activity act){
		mActivity=act;
	}

	public void setup(){
		if (mActivity==null) return;

		// The listener sends results of the purchase flow started by Buy to handlePurchase.
		billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases()
			.setListener(new BillingListener())
			.build();

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					// calculate only starts asynchronous queries, so onSetupFinished runs before
					// product and purchase results arrive; OnCheckPurchaseFinished marks when they
					// are ready.
					if (BERUBAH)
						calculate();
					onSetupFinished();
				} else {
					requestSnackbar("Billing Response failed!: "+billingResult.getResponseCode());
					onSetupFailed();
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// Only reports the disconnection through requestSnackbar.
				requestSnackbar("Checking billing service disconnection!");
			}
		});
	}

	/**
	 * Each step starts from the previous callback, so both product types are in skudetails before
	 * purchases are matched against them. If billingClient is still null, the first SubCheck
	 * returns early and the chain never continues.
	 */
	public void calculate(){
		if (BERUBAH==false) return;

		new SubCheck(inappid, BillingClient.SkuType.INAPP){
			@Override
			public void nextTask() {
				new SubCheck(subappid, BillingClient.SkuType.SUBS){
					@Override
					public void nextTask() {
						checkPurchased();
					}
				};
			}
		};
	}

	/**
	 * Fresh lists make isPurchased return false and the text getters return an empty string until
	 * the next check completes; BERUBAH is set so that check runs again.
	 */
	public void resetAllCheck(){
		skudetails=new ArrayList<>();
		pembelian=new ArrayList<>();
		BERUBAH=true;
	}

	/**
	 * Only products already loaded by a check can be bought; the result of the flow arrives in
	 * BillingListener.
	 */
	public void Buy(String skuid){
		int idx=-1;
		for (int i=0; i<skudetails.size(); i++){
			if (skuid.equals(skudetails.get(i).getSku())){
				idx=i;
				break;
			}
		}
		if (idx>=0){
			BillingFlowParams flowParams = BillingFlowParams.newBuilder()
				.setSkuDetails(skudetails.get(idx))
				.build();
			billingClient.launchBillingFlow(mActivity, flowParams);
		}
		else requestSnackbar("Item not available!");
	}

	private void checkPurchased(){
		checkPurchased(BillingClient.SkuType.INAPP);
	}

	/**
	 * Sets the flag of every loaded product whose id appears in any returned purchase, e.g. a
	 * purchase with ids [a] against loaded [a, b] leaves flags [true, false]. An in-app query then
	 * queries subscriptions, and the subscription query ends the check.
	 */
	private void checkPurchased(final String TYPE){
		billingClient.queryPurchasesAsync(TYPE, new PurchasesResponseListener() {
			@Override
			public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {				
				for (int i=0;i<list.size(); i++){
					Purchase purchase=list.get(i);
					for (int j=0; j<purchase.getSkus().size(); j++)
						for (int k=0; k<skudetails.size(); k++){
							if (purchase.getSkus().get(j).equals(skudetails.get(k).getSku()))
								pembelian.set(k,true);
						}
				}

				if (TYPE.equals(BillingClient.SkuType.INAPP))
					checkPurchased(BillingClient.SkuType.SUBS);
				else {
					BERUBAH=false;
					OnCheckPurchaseFinished();
				}
			}
		});
	}

	/**
	 * Only the PURCHASED state marks products owned, so pending purchases stay unmarked.
	 * Unacknowledged purchases are acknowledged, and the dialog is shown once the acknowledge
	 * response arrives, whatever its result code.
	 */
	private void handlePurchase(Purchase purchase) {
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
			for (int i=0; i<purchase.getSkus().size(); i++){
				for (int j=0; j<skudetails.size(); j++){
					if (purchase.getSkus().get(i).equals(skudetails.get(j).getSku())){
						pembelian.set(j,true);
						break;
					}
				}
			}
			// Acknowledge the purchase if it hasn't already been acknowledged.
			if (!purchase.isAcknowledged()) {
				AcknowledgePurchaseParams acknowledgePurchaseParams =
					AcknowledgePurchaseParams.newBuilder()
						.setPurchaseToken(purchase.getPurchaseToken())
						.build();
				billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener(){
					@Override
					public void onAcknowledgePurchaseResponse(BillingResult bilingResult) {
						requestDialog("Thank you for purchased Computational Lab app. You need restart this app to hide all ads.");
					}
				});
			}
		}
	}

	/**
	 * Setting BERUBAH makes the next calculate query again; a repeated id does not create a second
	 * detail entry because SubCheck skips products already present.
	 */
	public void addInnAppId(String skuid){
		inappid.add(skuid);
		BERUBAH=true;
	}

	public void addSubAppId(String skuid){
		subappid.add(skuid);
		BERUBAH=true;
	}

	/**
	 * Returns false for an id that no completed check has loaded.
	 */
	public static boolean isPurchased(String sku){
		for (int i=0; i<skudetails.size(); i++)
			if (skudetails.get(i).getSku().equals(sku)) return pembelian.get(i);
		return false;
	}

	/**
	 * Like getDescription and getPrice, returns an empty string for an id not loaded.
	 */
	public static String getTitle(String sku){
		for (int i=0; i<skudetails.size(); i++)
			if (skudetails.get(i).getSku().equals(sku)) return skudetails.get(i).getTitle();
		return "";
	}

	public static String getDescription(String sku){
		for (int i=0; i<skudetails.size(); i++)
			if (skudetails.get(i).getSku().equals(sku)) return skudetails.get(i).getDescription();
		return "";
	}

	public static String getPrice(String sku){
		for (int i=0; i<skudetails.size(); i++)
			if (skudetails.get(i).getSku().equals(sku)) return skudetails.get(i).getPrice();
		return "";
	}

	public static String getPeriod(String sku){
		for (int i=0; i<skudetails.size(); i++)
			if (skudetails.get(i).getSku().equals(sku)){
				// Even indexes hold ISO 8601 period codes and the following odd index holds the
				// text, so "P3M" matches at j=2 and returns periodinfo[5], "three months". An
				// unlisted code, or an in-app product, gives an empty string.
				String periodinfo[]={"P1W","one week","P1M","one month","P3M","three months","P6M","six months","P1Y","one year"};
				int idx=-1;
				for (int j=0; j<5; j++)
					if (periodinfo[0+j*2].equals(skudetails.get(i).getSubscriptionPeriod())){
						idx=j;
						break;
					}
				if (idx>=0)
					return periodinfo[1+idx*2];
				else return "";
			}
		return "";
	}

	/**
	 * The query starts in the constructor, so creating the object is the call. nextTask runs after
	 * every response, successful or not, so the chain continues even when a query fails. New
	 * products append a false flag to keep both lists the same length.
	 */
	public class SubCheck{
		public SubCheck(List<String> skuid, String TYPE){
			if (billingClient==null) return;

			SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
			params.setSkusList(skuid).setType(TYPE);
			billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
				@Override
				public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
						for (SkuDetails skuDetails: skuDetailsList)	{
							boolean ADA=false;
							for (int i=0; i<skudetails.size(); i++)
								if (skudetails.get(i).getSku().equals(skuDetails.getSku())){
									ADA=true;
									break;
								}
							if (!ADA){
								skudetails.add(skuDetails);
								pembelian.add(false);
							}
						}
					}
					nextTask();
				}
			});
		}

		/**
		 * Does nothing here; the anonymous subclasses in calculate override it to chain the next
		 * step.
		 */
		public void nextTask(){

		}
	}

	/**
	 * Delivers the results of the purchase flow: OK responses with purchases go to handlePurchase
	 * one by one, and every other result only produces a message.
	 */
	private class BillingListener implements PurchasesUpdatedListener{
		@Override
		public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
				&& purchases != null) {
				for (Purchase purchase: purchases){
					handlePurchase(purchase);
				}
			} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
				// Handle an error caused by a user cancelling the purchase flow.
				requestSnackbar("User canceled purchase");
			} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
				requestSnackbar("Item Owned");
			} else {
				requestSnackbar("Purchase failed!");
			}
		}
	}

	/**
	 * requestSnackbar, requestDialog and the three callbacks below do nothing in this class, so
	 * messages and notifications take effect only through an override.
	 */
	public void requestSnackbar(final String txt){

	}

	public void requestDialog(final String txt){

	}

	public void onSetupFinished(){

	}

	public void onSetupFailed(){

	}

	public void OnCheckPurchaseFinished(){

	}

	/**
	 * Joins each product's details with its owned flag into one string and passes it to
	 * requestSnackbar.
	 */
	public void printSKU(){
		String txt="";
		for (int i=0; i<skudetails.size(); i++){
			txt+=skudetails.get(i).toString();
			txt+="pembelian:"+String.valueOf(pembelian.get(i));
		}
		requestSnackbar(txt);
	}
}
