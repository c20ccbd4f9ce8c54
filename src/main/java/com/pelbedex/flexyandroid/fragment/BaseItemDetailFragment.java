/*
 * Shows the detail screen for one catalogue item (a service, product, loyalty card or cure) and
 * lets the user book it or add it to the basket. The item comes in as the serialized
 * "current_item" argument. Each emission of the view model's global variables then fills the views
 * through refresh and, for non-service items, resolves the sale object that goes into the basket.
 * The book button runs three checks and, only when all pass, either buffers a service for booking
 * or adds the sale object and opens the basket tab.
 */
package com.pelbedex.flexyandroid.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbedex.flexyandroid.R;
import com.pelbedex.flexyandroid.ViewModel.MainActivityViewModel;
import com.pelbedex.flexyandroid.adapter.CureServiceListAdapter;
import com.pelbedex.flexyandroid.model.BaseItem;
import com.pelbedex.flexyandroid.model.Category;
import com.pelbedex.flexyandroid.model.Cure;
import com.pelbedex.flexyandroid.model.LoyaltyCard;
import com.pelbedex.flexyandroid.model.Product;
import com.pelbedex.flexyandroid.model.SaleItem;
import com.pelbedex.flexyandroid.model.SaleLoyaltyCard;
import com.pelbedex.flexyandroid.model.Service;
import com.pelbedex.flexyandroid.util.ConstsFake;
import com.pelbedex.flexyandroid.util.CustomFragment;
import com.pelbedex.flexyandroid.util.GlobalVariables;
import com.pelbedex.flexyandroid.util.ImageKit;
import com.pelbedex.flexyandroid.util.LogMe;
import com.pelbedex.flexyandroid.util.MyApp;
import com.pelbedex.flexyandroid.util.Util;

public class BaseItemDetailFragment extends CustomFragment {

    private static final String LOGTAG = "BaseItemDetailFragment";

    /**
     * Item being displayed, read from the fragment arguments; in debug builds a missing argument
     * is replaced by a fake service.
     */
    BaseItem currentItem;
    /**
     * Basket-ready counterpart of currentItem, looked up from the global variables; it is only
     * computed for non-service items, since services are buffered as themselves.
     */
    SaleItem saleCurrentItem;
    /**
     * Null until the LiveData first emits; refresh, the check methods and the dialogs all read it.
     */
    GlobalVariables globalVariables;
    View rootView;
    MainActivityViewModel mainActivityViewModel;
    boolean isLoading;

    @BindView(R.id.service_detail_label) TextView labelTextView;
    @BindView(R.id.service_detail_service_duration) TextView serviceDurationTextView;
    @BindView(R.id.service_detail_final_price) TextView finalPriceTextView;
    @BindView(R.id.service_detail_original_price) TextView originalPriceTextView;
    @BindView(R.id.service_detail_discount) TextView discountTextView;
    @BindView(R.id.service_detail_book_button) Button bookButton;
    @BindView(R.id.service_detail_offer_button) Button offerButton;
    @BindView(R.id.service_detail_image_view) ImageView imageView;
    @BindView(R.id.service_detail_description) WebView descriptionWebView;
    @BindView(R.id.base_item_cure_list_recycler_view) RecyclerView cureRecyclerView;
    Category currentCategory;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.base_item_detail_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // ViewModel is scoped to this fragment through ViewModelProviders.of(this), not to the
        // host activity.
        mainActivityViewModel = ViewModelProviders.of(this).get(MainActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Arguments must be read before the debug fallback and the id log, both of which depend on
        // currentItem.
        setExtraVariables();
        if (MyApp.isDebug()) {
            if (currentItem == null) {
                currentItem = ConstsFake.SERVICE_1;
            }
        }

        LogMe.dDebug(LOGTAG, "Service id = " + currentItem.id);
        // Loading is switched on before subscribing and only switched off inside the observer,
        // once the globals have been applied.
        toggleIsLoading(true);
        // On every emission the stored globals are replaced, the sale object is recomputed and the
        // views are repainted.
        mainActivityViewModel.getGlobalVariablesLiveData().observeAll(this, globalVariables -> {
            LogMe.i(LOGTAG, "Global variables is set !");
            this.globalVariables = globalVariables;
            if(!(currentItem instanceof Service)) {
                saleCurrentItem = this.globalVariables.getPayableObject(currentItem);
            }
            refresh(globalVariables);
            toggleIsLoading(false);
        });
    }

    @Override
    public void setShowFragment(boolean showFragment) {
        super.setShowFragment(showFragment);
        LogMe.i(LOGTAG, "Visible to user : " + showFragment);
        // Repaints with the latest globals each time the fragment becomes shown; before the first
        // emission refresh just logs and returns.
        if(showFragment) {
            refresh(globalVariables);
        }
    }

    @OnClick(R.id.service_detail_book_button)
    public void onClickBookButton() {
        // The && short-circuits, so only the first failing check shows its toast or dialog. The
        // loyalty card check comes first because it can open a replace dialog that adds the card
        // itself.
        if(checkOkLoyaltyCard() && checkOkProduct() && checkOkService()) {
            // Services are buffered and continue to the booking parameters screen; every other
            // type goes straight into the basket.
            if(currentItem instanceof Service) {
                MyApp.getPrefKit().getSaleCalculation().addBufferedService((Service)currentItem);
                navigate(R.id.baseItemDetailToBookingParams);
            }  else {
                MyApp.getPrefKit().getSaleCalculation().addPayableObject(saleCurrentItem);
                logEventsFireBase.logAddToCart(saleCurrentItem);
                selectTabBasket(false);
            }
        }
    }

    @OnClick(R.id.service_detail_offer_button)
    public void onClickOfferButton() {
        Bundle bundle = new Bundle();
        // Same key that setExtraVariables reads, so the voucher screen receives the item in the
        // same form.
        bundle.putSerializable("current_item", currentItem);
        navigate(R.id.baseItemDetailToVoucherSelection, bundle);
    }

    private void refresh(GlobalVariables globalVariables) {
        if(globalVariables == null) {
            LogMe.i(LOGTAG, "Global variables is null");
            return;
        }

        LogMe.i(LOGTAG, "Current item = " + currentItem);
        // The gift offer is shown only for services, and only when the site enables service gifts.
        offerButton.setVisibility(currentItem instanceof Service  && globalVariables.websiteInfo.hasServiceGift() ? View.VISIBLE : View.GONE);
        if(currentItem instanceof Product || currentItem instanceof LoyaltyCard) {
            // Only the label changes here; services keep the button text from the layout.
            bookButton.setText("Ajouter au panier");
        }

        labelTextView.setText(currentItem.label);
        serviceDurationTextView.setText(currentItem.getStrDetail(globalVariables));
        finalPriceTextView.setText(currentItem.getStrFinalPrice(globalVariables));

        ImageKit.showImage(globalVariables.getImageUrl(currentItem), this, imageView, 0);

        // Original price and discount are both shown only when the item has an internet price.
        originalPriceTextView.setVisibility(currentItem.hasInternetPrice ? View.VISIBLE : View.GONE);
        discountTextView.setVisibility(currentItem.hasInternetPrice ? View.VISIBLE : View.GONE);

        if(currentItem.hasInternetPrice) {
            originalPriceTextView.setText(currentItem.getStrOriginalPrice(globalVariables));
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // are kept.
            originalPriceTextView.setPaintFlags(originalPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            discountTextView.setText(currentItem.getStrDiscount());
        }

        // A cure also lists its included services in the recycler view; other item types leave the
        // adapter untouched.
        if(currentItem instanceof Cure) {
            Cure currentCure = (Cure)currentItem;
            CureServiceListAdapter adapter = new CureServiceListAdapter(this, currentCure.cureToServices, globalVariables);
            setAdapter(cureRecyclerView, adapter);
        }

        Category parentCategory = globalVariables.findParentCategory(currentItem);
        // A null category description is normalised to an empty string so it can be concatenated
        // below.
        String htmlStr = parentCategory.description == null ? "" : parentCategory.description;

        // When neither the category nor the item has a description, the WebView is left as it is.
        if(TextUtils.isEmpty(htmlStr) && TextUtils.isEmpty(currentItem.description)) {
            return;
        }

        // Category text comes first, then the item text, inside a zero-margin body. For example,
        // category "<p>A</p>" with a null item description gives <body style="margin: 0; padding:
        // 0"><p>A</p></body>.
        htmlStr = "<body style=\"margin: 0; padding: 0\">" + htmlStr + (currentItem.description == null ? "" : currentItem.description) + "</body>";
        descriptionWebView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        // The background is made transparent only after the page has finished loading.
        descriptionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    public void setExtraVariables() {
        Bundle bundle = getArguments();
        if(bundle != null) {
            currentItem = (BaseItem)bundle.getSerializable("current_item");
        }
    }

    /**
     * A service passes only if the site allows online booking and the service is bookable on the
     * website. A cure needs its buyable flag, and any other type passes. On failure, a dialog
     * offers to phone the site's number.
     */
    private boolean checkOkService() {
        boolean ok;
        if(currentItem instanceof Service) {
            ok = globalVariables.websiteInfo.onlineBooking() && ((Service)currentItem).isBookableOnWebSite;
        } else {
            ok = (!(currentItem instanceof Cure) || ((Cure)currentItem).isBuyableOnWebSite);
        }

        if(!ok) {
            Util.getAlertDialog(getContext(), R.string.popup_service_internet_not_available
                    , () -> Util.phone(getContext(), globalVariables.site.getPhoneNumberWithoutSpace())).show();
            return false;
        }

        return true;
    }

    /**
     * Non-products pass. A product must first be payable online and buyable on the website, and
     * only then is its stock checked, so each failure shows its own toast.
     */
    private boolean checkOkProduct() {
        if(currentItem instanceof Product) {
            Product currentProduct = (Product)currentItem;
            if(!(globalVariables.websiteInfo.hasProductPayment() && currentProduct.isBuyableOnWebSite)) {
                MyApp.toastOnUiThread("Ce produit peut être uniquement acheté sur place");
                return false;
            } else if(!currentProduct.hasStock()) {
                MyApp.toastOnUiThread("Ce produit est en cours d'approvisionnement, vous ne pouvez pas en commander pour le moment. Réessayez plus tard");
                return false;
            }
        }
        return true;
    }

    /**
     * A card must be payable online and buyable, and the user must have no active card. If the
     * basket already holds a card, a dialog offers to replace it: confirming removes the old card,
     * adds this one and opens the basket.
     */
    private boolean checkOkLoyaltyCard() {
        if (currentItem instanceof LoyaltyCard) {
            if (!(globalVariables.websiteInfo.hasLoyaltyCardPayment() && ((LoyaltyCard) currentItem).isBuyableOnWebSite)) {
                MyApp.toastOnUiThread("Cette carte peut être uniquement activée sur place.");
                return false;
            } else if(globalVariables.activeLoyaltyCard != null) {
                MyApp.toastOnUiThread("Vous avez déjà une carte de fidélité active (" + globalVariables.activeLoyaltyCard.label + "). Vous ne pouvez en avoir qu'une seule active à la fois");
                return false;
            } else {
                if(MyApp.getPrefKit().getSaleCalculation().getLoyaltyCard() != null) {
                    SaleLoyaltyCard loyaltyCard = MyApp.getPrefKit().getSaleCalculation().getLoyaltyCard();
                    Util.getAlertDialog(getContext(), R.string.popup_loyalty_card_replace
                            , () -> {
                                MyApp.getPrefKit().getSaleCalculation().removePayableObject(loyaltyCard);
                                MyApp.getPrefKit().getSaleCalculation().addPayableObject(saleCurrentItem);
                                selectTabBasket(false);
                            }).show();
                    // Returns false even when the user confirms the replacement, because the
                    // dialog adds the card itself and onClickBookButton would otherwise add it a
                    // second time.
                    return false;
                }
            }
        }
        return true;
    }
}
