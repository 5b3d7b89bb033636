package com.selroto.activity;

/**
 * Lists the user's approved fund additions: ApprovedWithdrawFund's screen and list, read from
 * the approved fund history.
 */
public class ApprovedAddFund extends ApprovedWithdrawFund {

    /**
     * Only the URL differs. The screen, list and parsing come from ApprovedWithdrawFund.
     */
    @Override
    protected String historyUrl() {
        return "https://api.server.example/admin/api/v1/ApprovedFundHistory";
    }
}
