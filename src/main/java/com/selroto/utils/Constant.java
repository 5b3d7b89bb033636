/*
 * Gathers the program's fixed strings in one place: complete endpoint addresses, all under one
 * shared API path, followed by short key names. The class holds only public static final String
 * fields, so callers read them directly, with no instance, state or call order involved. As
 * compile-time constants, these values are copied into each class that uses them, so a changed
 * value takes effect there only after that class is recompiled as well.
 */
package com.selroto.utils;

public class Constant {
    /**
     * Each endpoint is written out as a whole literal rather than joined from BaseUrl1, so a
     * change of host or API version has to be made in every one of these strings.
     */
    public static final String LogIn = "https://app-backend.example/admin/api/v1/login";
    public static final String Register = "https://app-backend.example/admin/api/v1/register";
    public static final String Otp = "https://app-backend.example/admin/api/v1/Otp";
    public static final String ForgetPassword = "https://app-backend.example/admin/api/v1/ForgetPassword";
    public static final String ForgetUserName = "https://app-backend.example/admin/api/v1/ForgetUserName";
    public static final String Markets = "https://app-backend.example/admin/api/v1/markets";
    public static final String Gamerates = "https://app-backend.example/admin/api/v1/Gamerates";
    public static final String AddFundHistory = "https://app-backend.example/admin/api/v1/FundHistory";
    public static final String AddAccountDetail = "https://app-backend.example/admin/api/v1/AddAccountNumber";
    public static final String WithdrawlHistory = "https://app-backend.example/admin/api/v1/WithdrawlReport";
    public static final String ApprovedWithdrawlReport = "https://app-backend.example/admin/api/v1/ApprovedWithdrawlReport";
    public static final String AddWithdrawl = "https://app-backend.example/admin/api/v1/AddWithdrawl";
    public static final String ApprovedFundHistory = "https://app-backend.example/admin/api/v1/ApprovedFundHistory";
    public static final String BidHistory = "https://app-backend.example/admin/api/v1/BidHistory";
    public static final String AddWallet = "https://app-backend.example/admin/api/v1/AddWallet";
    public static final String AddBidRecord = "https://app-backend.example/admin/api/v1/AddBidRecord";
    public static final String WiningHistory = "https://app-backend.example/admin/api/v1/WiningHistory";
    /**
     * Paths are kept exactly as written, mixing hyphenated lower-case and capitalised forms,
     * because the path part of a URL is compared case-sensitively.
     */
    public static final String SpringTime = "https://app-backend.example/admin/api/v1/spring-time";
    public static final String SpringBidHistory = "https://app-backend.example/admin/api/v1/spring-bid-history";
    public static final String SpringCreateBid = "https://app-backend.example/admin/api/v1/spring-create-bid";
    public static final String CheckAlredyLogIn = "https://app-backend.example/admin/api/v1/check-player-id";
    /**
     * Equals the prefix that every endpoint constant in this class starts with, ending in a slash
     * so a bare path can be appended to it.
     */
    public static final String BaseUrl1 ="https://app-backend.example/admin/api/v1/";
    public static final String GameType="https://app-backend.example/admin/api/v1/game-types";
    public static final String GetMobileNumber ="https://app-backend.example/admin/api/v1/GetMobileNumber";
    public static final String MarketStatus ="https://app-backend.example/admin/api/v1/MarketStatus";
    public static final String NotificationHistory ="https://app-backend.example/admin/api/v1/NotificationHistory";
    public static final String getUpdatedWalletAmount ="https://app-backend.example/admin/api/v1/getUpdatedWalletAmount";
    public static final String HowToPlayLink ="https://app-backend.example/admin/api/v1/HowToPlayLink";
    public static final String SpringTimeDetail ="https://app-backend.example/admin/api/v1/spring-time-by-id";
    public static final String GETDATE ="https://app-backend.example/admin/api/v1/getDates";
    public static final String StatusManage ="https://app-backend.example/admin/api/v1/status-manage";
    public static final String myTransaction ="https://app-backend.example/admin/api/v1/online-transaction";
    public static final String GET_UPI ="https://app-backend.example/admin/api/v1/get-upi";
    public static final String ResetPassword ="https://app-backend.example/admin/api/v1/reset-password";
    /**
     * A separate path from Otp, so the two requests can be pointed at different handlers.
     */
    public static final String RESEND_OTP ="https://app-backend.example/admin/api/v1/resent-otp";
    public static final String TransactionData ="https://app-backend.example/admin/api/v1/transaction-data";


    /**
     * From here on the values are short key names rather than addresses, so they do not depend on
     * the host.
     */
    public static final String UserName ="username";
    /**
     * MarketId and SpringMarketId hold the same text, so in one map or request they name the same
     * entry and one would overwrite the other.
     */
    public static final String MarketId ="id";
    public static final String Points ="points";
    public static final String Panna ="panna";


    public static final String user_id ="user_id";
    public static final String Password ="password";


    public static final String Email ="email";
    public static final String googlePayNo ="google_pay";
    public static final String phonePayNo ="phone_pay";
    public static final String paytmNo ="paytm_no";

    public static final String MarketName ="name";


    public static final String acHolderName="ac_holder_name";
    public static final String bankName="bank_name";
    public static final String ifscCode="ifsc_code";
    public static final String accountNo="account_num";
    /**
     * The field name is spelled differently from its value; code refers to the field, while the
     * text that is actually stored or sent is the value.
     */
    public static final String isLognin="isLogin";
    public static final String BidResult ="bid_result";
    public static final String Mobile = "mobile";
    public static final String walletAmount= "wallet_amount";

    public static final String GAMETYPE ="gametype";
    public static final String SpringMarketId ="id";
    public static final String SelectDate ="selectdate";
    public static final String OpenTime ="open_at";
    public static final String CloseTime ="close_at";
    public static final String SelectType ="selecttype";
    /**
     * Key names keep their exact capitalisation, since string keys are matched case-sensitively.
     */
    public static final String AuthKey ="AuthKey";
    public static final String PlayerID ="PlayerID";
    public static final String AdminMobile ="admin_mobile";
    public static final String AfterLogOutName ="after_logout_name";

    public static final String address = "address";
    public static final String city ="city";
    public static final String pinCode ="pin_code";

    /**
     * Has the same value as MarketName, so either constant reads or writes the same key.
     */
    public static final String Name ="name";


}
