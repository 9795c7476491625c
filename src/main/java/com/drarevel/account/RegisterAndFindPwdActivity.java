/*
 * Runs a three-step phone-number flow whose mode comes from the "targetname" extra: registration,
 * password recovery, mobile binding, password update or mobile change. The step 1 view
 * (inputView), step 2 view (verifyView) and step 3 view (stepView) all sit in contentFrame, and
 * updateStepView shows one of them according to currentStep. LoginStepsPresenter drives the
 * requests and answers through the LoginScreen callbacks: hideLoading and onUserInfo advance the
 * step, onUserSaved ends the flow, and the failure callbacks dismiss progress and report. Binding
 * modes 3 and 6 use only the first two steps and finish from onUserInfo. finish() hands the
 * outcome to AccountManager when fromWhere is 2, or back to the caller as an activity result when
 * fromWhere is 3.
 */
package com.drarevel.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.drarevel.account.login.LoginStepsPresenter;
import com.drarevel.account.login.intf.LoginScreen;
import com.drarevel.account.login.intf.PagedView;
import com.drarevel.account.model.CaptchaParams;
import com.drarevel.account.model.LoginRequest;
import com.drarevel.account.model.LoginResult;
import com.drarevel.account.model.MYUserInfo;
import com.drarevel.account.utils.AccountDialogs;
import com.drarevel.account.utils.AccountUtils;
import com.drarevel.account.utils.MiscUtils;
import com.drarevel.account.view.ChangeMobileView;
import com.drarevel.account.view.PhoneRegisterStep1Layout;
import com.drarevel.account.view.RegisterPasswordView;
import com.drarevel.account.view.RegisterStep2View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegisterAndFindPwdActivity extends BaseActivity implements
        LoginScreen {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect7;
    private TextView titleText;
    private LinearLayout stepContent;
    private TextView stepOneText;
    private TextView stepTwoText;
    private TextView stepThreeText;
    private TextView stepTitleOne;
    private TextView stepTitleTwo;
    private TextView stepTitleThree;
    private TextView agreementText;
    private TextView notReceiveSmsText;
    private ViewGroup contentFrame;
    private ViewGroup agreementLayout;
    /**
     * Step 1 view; verifyView is linked to it in initViews.
     */
    private PhoneRegisterStep1Layout inputView;
    private RegisterStep2View verifyView;
    /**
     * Step 3 view: a ChangeMobileView for type 5, a RegisterPasswordView for every other type.
     */
    private PagedView stepView;
    /**
     * Step shown now, kept between 1 and 3 by updateStepView's guard; starts at 1.
     */
    private int currentStep;
    // 1 register, 2 find password, 3 bind mobile, 4 update password, 5 change mobile, 6 bind mobile with auth code
    private int targetType;
    /**
     * Value of the "targetauthcode" extra; handed to the presenter as the session token only for
     * type 6.
     */
    private String authCode;
    /**
     * Value of the "targetaccounttype" extra, 0 when absent.
     */
    private int accountType;
    // 2 reports the result to the account manager, 3 returns it as activity result
    private int fromWhere;
    private LoginStepsPresenter presenter;
    /**
     * Set by onUserInfo or onUserSaved, then delivered by finish(); stays null if neither ran.
     */
    private MYUserInfo userInfo;
    /**
     * True only after onUserInfo (types 3 and 6) or onUserSaved; finish() uses it to choose
     * between success and cancel.
     */
    private boolean resultSuccess;
    /**
     * Null until parseAgreementUrl reads it from the subscribed configuration.
     */
    private String agreementUrl;

    public RegisterAndFindPwdActivity() {
        // When PatchProxy reports support for this call it runs through accessDispatch instead and
        // the field defaults below are not assigned; most methods in this class open with the same
        // check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "b18448bedd80998448ee1cd65a2fdbcf", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "b18448bedd80998448ee1cd65a2fdbcf", new Class[0], Void.TYPE);
        } else {
            // Flows start on step 1; targetType 0 marks "not yet read" and is replaced in
            // onCreate.
            currentStep = 1;
            targetType = 0;
            resultSuccess = false;
        }
    }

    /**
     * Returns accountType as read from the intent, 0 when the extra is absent.
     */
    public int isKeyboardShowing() {
        return accountType;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect7, false, "ab5da4b6dda226bf6d07ec080ff29306", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect7, false, "ab5da4b6dda226bf6d07ec080ff29306", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.movie_icon_back);
        // Inflated with no parent, so the layout becomes the whole content view through
        // setContentView below.
        View view = LayoutInflater.from(this).inflate(R.layout.movie_register_layout, null);
        this.targetType = getIntent().getIntExtra("targetname",
                0);
        this.accountType = getIntent().getIntExtra("targetaccounttype",
                0);
        this.authCode = getIntent().getStringExtra("targetauthcode");
        // -1 when the extra is absent, which makes finish() deliver nothing to AccountManager or
        // the caller.
        this.fromWhere = getIntent().getIntExtra("fromwhere", -1);
        // A missing or 0 "targetname" extra cannot pick any step layout, so the problem is
        // reported and the activity stops here before any view or presenter exists.
        if (this.targetType == 0) {
            String msg = String.format("参数异常 targetType为 %d ", targetType);
            AccountManager.getInstance().report(RegisterAndFindPwdActivity.class, "参数异常", msg);
            throw new IllegalArgumentException("参数异常TARGET_NAME");
        }
        // Must precede initViews, whose findViewById calls look up ids inside this content view.
        this.setContentView(view);
        this.initViews();
        // The presenter receives this activity both as the context and as the LoginScreen it calls
        // back, so the views have to be built first.
        this.presenter = new LoginStepsPresenter(this, this, targetType);
        this.presenter.start();
        loadHornConfig();
        // Only the bind-with-auth-code mode forwards the auth code and account type from the
        // intent; this happens after start().
        if (this.targetType == 6) {
            this.presenter.setSessionToken(this.authCode);
            this.presenter.setAccountType(accountType);
        }
    }


    private void loadHornConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "5fed02df0330bf234836e6e1074cf48d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "5fed02df0330bf234836e6e1074cf48d", new Class[0], Void.TYPE);
            return;
        }
        // Subscribes to the remote configuration key; the listener made from this activity can
        // reach parseAgreementUrl through accessParseAgreementUrl.
        com.meituan.android.common.horn.Horn.subscribe("calrevex_params_online", RegisterHornChangeListener.create(this));
    }


    private void parseAgreementUrl(boolean success, String result) {
        if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect7, false, "9ce99ffebb449f1305762818b4374abe", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result}, this, changeQuickRedirect7, false, "9ce99ffebb449f1305762818b4374abe", new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
        } else if (success) {
            try {
                // Expects a JSON object with a string field; a syntax error, a non-object root or
                // a missing key (get returns null) each throw a RuntimeException, which is logged
                // and leaves agreementUrl as it was.
                this.agreementUrl = new JsonParser().parse(result).getAsJsonObject().get("calrevex_registration_agreement_url").getAsString();
            } catch (RuntimeException e) {
                Log.i("MOCK", e.toString(), e);
            }
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "ff10d8e565882cfe977ab2b3bf7c18e2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "ff10d8e565882cfe977ab2b3bf7c18e2", new Class[0], Void.TYPE);
            return;
        }
        this.notReceiveSmsText = (TextView) this.findViewById(
                R.id.not_receiver_sms_tv);
        agreementText = (TextView) this.findViewById(R.id.register_agreement_tv);
        titleText = (TextView) this.findViewById(R.id.content_title_tv);
        /******* title texts *******/
        stepContent = (LinearLayout) this.findViewById(R.id.step_content);
        stepOneText = (TextView) this.findViewById(R.id.tv_step1);
        stepTwoText = (TextView) this.findViewById(R.id.tv_step2);
        stepThreeText = (TextView) this.findViewById(R.id.tv_step3);
        stepTitleOne = (TextView) this.findViewById(R.id.tv_step_title1);
        stepTitleTwo = (TextView) this.findViewById(R.id.tv_step_title2);
        stepTitleThree = (TextView) this.findViewById(R.id.tv_step_title3);
        agreementLayout = (ViewGroup) this.findViewById(R.id.register_agreement_layout);
        contentFrame = (ViewGroup) this.findViewById(R.id.content_frame_layout);
        /******* views *******/
        // step1 view
        inputView = new PhoneRegisterStep1Layout(this);
        // step2 view
        verifyView = new RegisterStep2View(this);
        // Gives the verification view access to the step 1 view.
        verifyView.setOneLayout(inputView);
        inputView.setType(targetType);
        verifyView.setType(targetType);

        // Order of addition: step 1, step 2, then the step 3 view below; visibility alone decides
        // which one the user sees.
        contentFrame.addView(inputView);
        contentFrame.addView(verifyView);
        // step3 view
        if (targetType == 5) {
            stepView = new ChangeMobileView(this);
        } else {
            stepView = new RegisterPasswordView(this);
        }
        stepView.setType(targetType);
        // The PagedView is added through a cast, so every implementation chosen above must also be
        // a ViewGroup.
        contentFrame.addView((ViewGroup) stepView);

        // Each branch sets the title and step names for one mode and hides the agreement row in
        // every mode except registration (1).
        if (targetType == 2) {
            agreementLayout.setVisibility(View.GONE);
            titleText.setText(getString(R.string.my_find_pwd));
            // setStepTitles reads exactly three entries, one per step header.
            this.setStepTitles(new String[]{
                    getString(R.string.my_confirm_account_number),
                    getString(R.string.my_validate_mobile_number),
                    getString(R.string.my_set_new_password)
            });
        } else if (targetType == 1) {
            titleText.setText(getString(R.string.my_mobile_register));
            this.setStepTitles(new String[]{
                    getString(R.string.my_input_mobile_number),
                    getString(R.string.my_validate_mobile_number),
                    getString(R.string.my_set_the_password)
            });
        } else if (targetType == 3 ||
                targetType == 6) {
            titleText.setText(getString(R.string.my_bind_mobile));
            stepContent.setVisibility(View.GONE);
            // Binding modes end after step 2, so the step header and the step 3 view are hidden
            // for the whole flow.
            stepView.showPage(View.GONE);
            agreementLayout.setVisibility(View.GONE);
            // The cast requires titleText's parent to be a LinearLayout; dpToPx turns 25 dp into
            // pixels for the current screen density.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleText.getLayoutParams();
            params.topMargin = MiscUtils.dpToPx(this, 25.0F);
            titleText.setLayoutParams(params);
        } else if (targetType == 4) {
            this.setStepTitles(new String[]{
                    getString(R.string.my_confirm_account_number),
                    getString(R.string.my_validate_mobile_number),
                    getString(R.string.my_set_new_password)
            });
            titleText.setText(getString(R.string.my_update_pwd));
            agreementLayout.setVisibility(View.GONE);
        } else if (targetType == 5) {
            titleText.setText(getString(R.string.my_change_mobile));
            this.setStepTitles(new String[]{
                    getString(R.string.my_confirm_account_number),
                    getString(R.string.my_validate_mobile_number),
                    getString(R.string.my_set_new_number)
            });
            agreementLayout.setVisibility(View.GONE);
            notReceiveSmsText.setVisibility(View.GONE);
        }
        // Applies currentStep 1 to the freshly added views.
        updateStepView();
        // The agreement link is clickable only when its row is still visible after the branches
        // above, which types 2, 3, 4, 5 and 6 hide.
        if (agreementLayout.getVisibility() == View.VISIBLE) {
            agreementText.setOnClickListener(RegisterViewClickListener.create(this));
        }
        if (notReceiveSmsText != null) {
            notReceiveSmsText.setOnClickListener(RegisterOtherClickListener.create(this));
        }
    }

    private void openAgreement(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect7, false, "d937ed21832e073184372b9c1417a003", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect7, false, "d937ed21832e073184372b9c1417a003", new Class[]{View.class}, Void.TYPE);
        } else {
            // Passes agreementUrl as it stands when clicked, which is null until parseAgreementUrl
            // has stored a value.
            this.startActivity(WebViewActivity.createIntent(this, this.agreementUrl));
        }
    }

    private void onNotReceiveSmsClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect7, false, "828959f69707edb35c184b1f69cca7cd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect7, false, "828959f69707edb35c184b1f69cca7cd", new Class[]{View.class}, Void.TYPE);
        } else {
            // Reached from the "not received SMS" text through accessOnNotReceiveSmsClick.
            AccountDialogs.showCallPhoneDialog((Context) this);
        }
    }

    private void setStepTitles(String[] titles) {
        if (PatchProxy.isSupport(new Object[]{titles}, this, changeQuickRedirect7, false, "7d5070092983b0ab3a0939d379266893", 4611686018427387904L, new Class[]{String[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{titles}, this, changeQuickRedirect7, false, "7d5070092983b0ab3a0939d379266893", new Class[]{String[].class}, Void.TYPE);
        } else {
            // titles must hold at least three entries or this throws
            // ArrayIndexOutOfBoundsException.
            this.stepTitleOne.setText(titles[0]);
            this.stepTitleTwo.setText(titles[1]);
            this.stepTitleThree.setText(titles[2]);
        }
    }

    private void onStepOneLoaded(CaptchaParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect7, false, "264cb6c1bc61d79b171394c538d03998", 4611686018427387904L, new Class[]{CaptchaParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect7, false, "264cb6c1bc61d79b171394c538d03998", new Class[]{CaptchaParams.class}, Void.TYPE);
        } else {
            // The same loading text is shown by showLoading and onStepTwoLoaded.
            showProgress(getString(R.string.my_tips_on_loading));
        }
    }

    @Override
    public rx.Observable<CaptchaParams> observeModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "53a52144d129cfa2f2979a61ae3d6706", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "53a52144d129cfa2f2979a61ae3d6706", new Class[0], rx.Observable.class);
        }
        // doOnNext runs the action made from this activity on every step 1 item before it reaches
        // the subscriber, so a side effect there happens before the presenter sees the item.
        return inputView.observeModel()
                .doOnNext(RegisterModelCAction.create(this));
    }

    private void showLoading(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect7, false, "63d7f0e7ba5bcf7588c02b647e3ea076", 4611686018427387904L, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect7, false, "63d7f0e7ba5bcf7588c02b647e3ea076", new Class[]{Object.class}, Void.TYPE);
        } else {
            showProgress(getString(R.string.my_tips_on_loading));
        }
    }

    @Override
    public rx.Observable<LoginRequest> observePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "858baea18925a868a1b852981615995f", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "858baea18925a868a1b852981615995f", new Class[0], rx.Observable.class);
        }
        // Items from the step 3 view pass through the action made from this activity before
        // reaching the subscriber.
        return stepView.observePage()
                .doOnNext(RegisterObjectAction.create(this));
    }

    private void onStepTwoLoaded(LoginRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect7, false, "48170212d39f3553c89b68440f90532c", 4611686018427387904L, new Class[]{LoginRequest.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect7, false, "48170212d39f3553c89b68440f90532c", new Class[]{LoginRequest.class}, Void.TYPE);
        } else {
            showProgress(getString(R.string.my_tips_on_loading));
        }
    }

    @Override
    public rx.Observable<LoginRequest> observeProfile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "c4f7f2036ef3e664e321424733a5f47c", 4611686018427387904L, new Class[0], rx.Observable.class)) {
            return (rx.Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "c4f7f2036ef3e664e321424733a5f47c", new Class[0], rx.Observable.class);
        }
        // Items from the verification view pass through the action made from this activity before
        // reaching the subscriber.
        return verifyView.observeProfile()
                .doOnNext(RegisterModelAAction.create(this));
    }

    private void handleBack() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "3c27e0895860de932ec9d5d0eed9e9e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "3c27e0895860de932ec9d5d0eed9e9e7", new Class[0], Void.TYPE);
            return;
        }
        // On step 1 there is no earlier step: binding modes 3 and 6 ask through the exit-login
        // dialog, all other modes close at once.
        if (currentStep == 1) {
            if (targetType == 6 ||
                    targetType == 3) {
                AccountDialogs.showExitLoginDialog(this);
            } else {
                finish();
            }
            return;
        }
        // Leaving step 2 first calls startValidateCode on the verification view.
        if (currentStep == 2) {
            verifyView.startValidateCode();
        }
        // Example: from step 3, currentStep becomes 2 and updateStepView shows verifyView again.
        currentStep--;
        updateStepView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect7, false, "f37add6cceec6755805ab08d2d7b8e63", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect7, false, "f37add6cceec6755805ab08d2d7b8e63", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button walks back one step instead of closing the activity outright;
                // handleBack decides whether it finishes.
                handleBack();
                return false;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void updateStepView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "2809181e2523bfd6e42cc736a33346ce", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "2809181e2523bfd6e42cc736a33346ce", new Class[0], Void.TYPE);
            return;
        }
        // Values outside 1..3, such as a step advanced past 3, leave the views unchanged.
        if (currentStep < 1 || currentStep > 3) {
            return;
        }
        // Binding modes use only the first two steps and hide the step header, so the header
        // states are not updated for them.
        if (targetType == 3 ||
                targetType == 6) {
            if (currentStep == 1) {
                inputView.setVisibility(View.VISIBLE);
                verifyView.setVisibility(View.GONE);
                notReceiveSmsText.setVisibility(View.GONE);
            } else if (currentStep == 2) {
                inputView.setVisibility(View.GONE);
                verifyView.setVisibility(View.VISIBLE);
                notReceiveSmsText.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Exactly one of the three step views is shown for the other modes.
        if (currentStep == 1) {
            inputView.setVisibility(View.VISIBLE);
            verifyView.setVisibility(View.GONE);
            stepView.showPage(View.GONE);
        } else if (currentStep == 2) {
            inputView.setVisibility(View.GONE);
            verifyView.setVisibility(View.VISIBLE);
            stepView.showPage(View.GONE);
        } else if (currentStep == 3) {
            inputView.setVisibility(View.GONE);
            verifyView.setVisibility(View.GONE);
            stepView.showPage(View.VISIBLE);
        }
        updateStepEnabled(currentStep);
        // The "not received SMS" text is shown only on the verification step, overriding any
        // visibility set in initViews.
        if (currentStep == 1 || currentStep == 3) {
            notReceiveSmsText.setVisibility(View.GONE);
        } else if (currentStep == 2) {
            notReceiveSmsText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The parameter shadows the field; it picks which single title and number pair is enabled, and
     * values outside 1..3 change nothing.
     */
    private void updateStepEnabled(int currentStep) {
        if (PatchProxy.isSupport(new Object[]{new Integer(currentStep)}, this, changeQuickRedirect7, false, "9cd9930e96ba57ccc3307f85492b7221", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(currentStep)}, this, changeQuickRedirect7, false, "9cd9930e96ba57ccc3307f85492b7221", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (currentStep == 1) {
            stepTitleOne.setEnabled(true);
            stepTitleTwo.setEnabled(false);
            stepTitleThree.setEnabled(false);
            stepOneText.setEnabled(true);
            stepTwoText.setEnabled(false);
            stepThreeText.setEnabled(false);
        } else if (currentStep == 2) {
            stepTitleOne.setEnabled(false);
            stepTitleTwo.setEnabled(true);
            stepTitleThree.setEnabled(false);
            stepOneText.setEnabled(false);
            stepTwoText.setEnabled(true);
            stepThreeText.setEnabled(false);
        } else if (currentStep == 3) {
            stepTitleOne.setEnabled(false);
            stepTitleTwo.setEnabled(false);
            stepTitleThree.setEnabled(true);
            stepOneText.setEnabled(false);
            stepTwoText.setEnabled(false);
            stepThreeText.setEnabled(true);
        }
    }

    private void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "116ae946fa2b485ba0db2a036ec8bc92", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "116ae946fa2b485ba0db2a036ec8bc92", new Class[0], Void.TYPE);
        } else {
            // Reached through accessClearInput; resets the verification view's code.
            this.verifyView.resetValidateCode();
        }
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "1d1e34122e23a24c522ec2b6156fb1b1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "1d1e34122e23a24c522ec2b6156fb1b1", new Class[0], Void.TYPE);
        } else {
            // The runnable is posted to verifyView's message queue, so it runs on the UI thread
            // after this callback returns.
            this.verifyView.post(RegisterRunnable.create(this));
            this.dismissProgress();
            // Example: after step 1 succeeds currentStep goes from 1 to 2 and the verification
            // view replaces the input view.
            currentStep++;
            updateStepView();
        }
    }

    @Override
    public void onMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect7, false, "8f092c1a53d18daa88a7c9b41d0dd849", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect7, false, "8f092c1a53d18daa88a7c9b41d0dd849", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Failure callbacks only close the progress dialog and report; currentStep stays put so
        // the user can retry the same step.
        this.dismissProgress();
        // Tagged "firstStepFailed"; onWarning, onTip and onError use "secondStepFailed",
        // "thirdStepFailed" and "onFail".
        AccountManager.getInstance().report(RegisterAndFindPwdActivity.class, "firstStepFailed", msg);
    }

    @Override
    public void onUserInfo(MYUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect7, false, "c2062e3f3c1763ec3d98b1c0eb0cdfb3", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect7, false, "c2062e3f3c1763ec3d98b1c0eb0cdfb3", new Class[]{MYUserInfo.class}, Void.TYPE);
            return;
        }
        this.dismissProgress();
        // Binding succeeds after verification, so modes 3 and 6 store the user and close here
        // instead of moving to step 3.
        if (targetType == 3 ||
                targetType == 6) {
            AccountUtils.showShortToast(getString(R.string.my_mobie_binding_success));
            resultSuccess = true;
            this.userInfo = info;
            this.finish();
        } else {
            // Other modes continue, e.g. from step 2 to the password or new-number view on step 3.
            currentStep++;
            updateStepView();
        }
    }

    @Override
    public void onWarning(String error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect7, false, "8dd2311ccfb42098d88c42714b915cce", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect7, false, "8dd2311ccfb42098d88c42714b915cce", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.dismissProgress();
        AccountManager.getInstance().report(RegisterAndFindPwdActivity.class, "secondStepFailed", error);
    }

    @Override
    public void onUserSaved(MYUserInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, changeQuickRedirect7, false, "c95c6121ad4e4fc08612106fe26cb612", 4611686018427387904L, new Class[]{MYUserInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, changeQuickRedirect7, false, "c95c6121ad4e4fc08612106fe26cb612", new Class[]{MYUserInfo.class}, Void.TYPE);
            return;
        }
        // Success state is set before finish() so that finish() reports this user as a success.
        this.resultSuccess = true;
        this.userInfo = info;
        this.dismissProgress();
        // Types 3 and 6 get no toast here; their confirmation is shown in onUserInfo.
        if (targetType == 5) {
            AccountUtils.showShortToast(getString(R.string.my_modify_successfully));
        } else if (targetType == 1) {
            AccountUtils.showShortToast(getString(R.string.my_register_successfully));
        } else if (targetType == 2) {
            AccountUtils.showShortToast(getString(R.string.my_succeed_to_find_pwd));
        } else if (targetType == 4) {
            AccountUtils.showShortToast(getString(R.string.my_modify_successfully));
        }
        this.finish();
    }

    @Override
    public void onTip(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this, changeQuickRedirect7, false, "765d50d46adb2c1e830cefb84f3b5b95", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, changeQuickRedirect7, false, "765d50d46adb2c1e830cefb84f3b5b95", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.dismissProgress();
        AccountManager.getInstance().report(RegisterAndFindPwdActivity.class, "thirdStepFailed", tip);
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect7, false, "3d77980656ede09736bb6893df8cf97f", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect7, false, "3d77980656ede09736bb6893df8cf97f", new Class[]{Throwable.class}, Void.TYPE);
        } else {
            this.dismissProgress();
            // getMessage() may be null, which is passed to report as it is.
            AccountManager.getInstance().report(RegisterAndFindPwdActivity.class, "onFail", e.getMessage());
        }
    }

    /**
     * Carries no auth code or account type, so onCreate reads them as null and 0.
     */
    public static Intent createIntent(Context context, int targetType, int fromWhere) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(targetType), new Integer(fromWhere)}, null, changeQuickRedirect7, true, "8162444503bc8ba8e21271b85b8725ff", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(targetType), new Integer(fromWhere)}, null, changeQuickRedirect7, true, "8162444503bc8ba8e21271b85b8725ff", new Class[]{Context.class, Integer.TYPE, Integer.TYPE}, Intent.class);
        }
        Intent intent = new Intent(context, RegisterAndFindPwdActivity.class);
        intent.putExtra("targetname", targetType);
        intent.putExtra("fromwhere", fromWhere);
        return intent;
    }

    public static Intent createIntentForType(Context context, int type) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type)}, null, changeQuickRedirect7, true, "6812d43307252c3f4694eaed50e9b8ca", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(type)}, null, changeQuickRedirect7, true, "6812d43307252c3f4694eaed50e9b8ca", new Class[]{Context.class, Integer.TYPE}, Intent.class);
        }
        // fromWhere 3 makes finish() return the outcome through setResult.
        return createIntent(context, type,
                3);
    }

    /**
     * The auth code and account type extras are what onCreate forwards to the presenter when
     * targetType is 6.
     */
    public static Intent createIntentWithAuth(Context context, int targetType, int fromWhere, String authCode, int accountType) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(targetType), new Integer(fromWhere), authCode, new Integer(accountType)}, null, changeQuickRedirect7, true, "d08a8e8b184905c3f927595822a3b429", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Integer(targetType), new Integer(fromWhere), authCode, new Integer(accountType)}, null, changeQuickRedirect7, true, "d08a8e8b184905c3f927595822a3b429", new Class[]{Context.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Intent.class);
        }
        Intent intent = new Intent(context, RegisterAndFindPwdActivity.class);
        intent.putExtra("targetname", targetType);
        intent.putExtra("targetauthcode", authCode);
        intent.putExtra("targetaccounttype", accountType);
        intent.putExtra("fromwhere", fromWhere);
        return intent;
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "110bf37fc54d9a8fcd64c28049e0c898", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "110bf37fc54d9a8fcd64c28049e0c898", new Class[0], Void.TYPE);
            return;
        }
        // fromWhere 2 delivers the outcome through AccountManager; 3 delivers it as an activity
        // result; any other value, such as the default -1, does neither.
        if (fromWhere == 2) {
            // Password update saves the returned user; mobile change or bind updates only the
            // stored mobile, using "" if userInfo is null.
            if (targetType == 4 && resultSuccess) {
                AccountManager.getInstance()
                        .saveUserInfoWithCheck(userInfo);
            } else if (resultSuccess && (targetType == 5 ||
                    targetType == 3)) {
                AccountManager.getInstance().updateMobile(userInfo == null ? "" : userInfo.mobile);
            }
            // The callback is optional; when set it receives a LoginResult for success and failure
            // alike.
            if (AccountManager.getInstance().getResultCallback() != null) {
                AccountManager.getInstance().getResultCallback().call(new LoginResult(resultSuccess, userInfo, targetType));
            }
        } else if (fromWhere == 3) {
            // Success for any of these types returns the user info with RESULT_OK on this path.
            if (resultSuccess && (targetType == 5 || targetType == 4 ||
                    targetType == 3 || targetType == 6 || targetType == 2 || targetType == 1)) {
                // The result must be set before super.finish(), or the caller would not receive
                // it.
                Intent intent = new Intent();
                intent.putExtra("user", userInfo);
                this.setResult(RESULT_OK, intent);
            } else {
                this.setResult(RESULT_CANCELED);
            }
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect7, false, "a6971ff99527204ef339dcdad9ae7933", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect7, false, "a6971ff99527204ef339dcdad9ae7933", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // presenter is still null when onCreate stopped before creating it, for example when
        // targetType was 0.
        if (this.presenter != null) {
            // Unsubscribing stops presenter work from calling back into this activity after it is
            // destroyed.
            this.presenter.unsubscribe();
        }
    }

    // Static bridges used by the listener, action and runnable classes created above
    public static void accessClearInput(RegisterAndFindPwdActivity activity) {
        // Lets code outside this class reach clearInput, which stays private.
        activity.clearInput();
    }

    public static void accessOpenAgreement(RegisterAndFindPwdActivity activity, View view) {
        // Used by the agreement click listener set in initViews.
        activity.openAgreement(view);
    }

    public static void accessOnStepTwoLoaded(RegisterAndFindPwdActivity activity, LoginRequest request) {
        // Lets code outside this class reach onStepTwoLoaded, which shows the loading dialog.
        activity.onStepTwoLoaded(request);
    }

    public static void accessOnStepOneLoaded(RegisterAndFindPwdActivity activity, CaptchaParams params) {
        // Lets code outside this class reach onStepOneLoaded, which shows the loading dialog.
        activity.onStepOneLoaded(params);
    }

    public static void accessShowLoading(RegisterAndFindPwdActivity activity, Object obj) {
        // Lets code outside this class reach showLoading; its argument is ignored.
        activity.showLoading(obj);
    }

    public static void accessParseAgreementUrl(RegisterAndFindPwdActivity activity, boolean success, String result) {
        // Entry point for the configuration listener subscribed in loadHornConfig.
        activity.parseAgreementUrl(success, result);
    }

    public static void accessOnNotReceiveSmsClick(RegisterAndFindPwdActivity activity, View view) {
        // Used by the "not received SMS" click listener set in initViews.
        activity.onNotReceiveSmsClick(view);
    }

}
