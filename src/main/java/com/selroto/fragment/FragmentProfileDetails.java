/*
 * Shows the profile-details screen, where each of five tappable rows opens an alert dialog for
 * editing one record: a postal address, bank details, or one of three single mobile numbers. Each
 * dialog fills its fields from values cached in SharedPreferenceUtility. Its submit button builds
 * a ten-key JSON body with addValues and posts it through a new WebServiceHandler. When the
 * reply's status is true, the listener copies the values the server returns under "data" back into
 * the same preference keys, so the next opening of that dialog shows them. The user_id read in
 * onCreateView gates every submit: when it is empty, a log-out prompt is shown instead of a
 * request.
 */
package com.selroto.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.selroto.MyApplication;
import com.selroto.R;
import com.selroto.activity.MainActivity;
import com.selroto.utils.SharedPreferenceUtility;
import com.selroto.webservice.WebServiceHandler;
import com.selroto.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentProfileDetails extends Fragment {

    /**
     * Each of the five rows is bound in findById and gets a click listener in onCreateView. That
     * listener builds and shows a new dialog on every tap.
     */
    private RelativeLayout AddAddressDetails;
    private RelativeLayout AddBankDetail;
    private RelativeLayout AddPaytemDetail;
    private RelativeLayout AddGoogePayDetail;
    private RelativeLayout AddPhonepeDetail;
    Dialog myDialog;

    private EditText etAddress;
    private EditText etCity;
    private EditText etPincode;
    private Button btnAddress;
    /**
     * Wraps the screen's content; onCreateView shows or hides it from a static flag on
     * FragmentHome.
     */
    private LinearLayout layoutParent;

    /**
     * Read once in onCreateView. Every submit handler checks this field as it stood when the view
     * was created, so a later change to the stored user_id is seen only after the view is rebuilt.
     */
    String userID;

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_profile_details, container, false);

        // Must run before any setOnClickListener call below, because until then the row fields are
        // null and the first listener assignment would throw a NullPointerException.
        findById(view);
        // The default "" makes a missing key read as an empty string, which TextUtils.isEmpty in
        // each submit handler treats the same as no logged-in user.
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");
        Log.e("userID", userID);

        // GONE, unlike INVISIBLE, also removes the content from layout, so the hidden screen takes
        // no space.
        if (FragmentHome.isScreenVisiable) {
            layoutParent.setVisibility(View.VISIBLE);
        } else {
            layoutParent.setVisibility(View.GONE);
        }


        AddAddressDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflating with a null parent lets the dialog host the view, at the cost of
                // ignoring the root's layout params from the XML. A new view is inflated on each
                // tap, so edits from an earlier dialog never carry over except through the stored
                // preferences.
                LayoutInflater store_address_details = getActivity().getLayoutInflater();
                View alertLayout = store_address_details.inflate(R.layout.add_address_details, null);

                // These views are declared final so that the inner anonymous listeners below can
                // read them.
                final EditText address = alertLayout.findViewById(R.id.etAddress);
                final EditText city = alertLayout.findViewById(R.id.etCity);
                final EditText pincode = alertLayout.findViewById(R.id.etPincode);

                final Button add = alertLayout.findViewById(R.id.btnAddress);

                //Set Values
                String addr = SharedPreferenceUtility.getInstance().get("address", "");
                String cityy = SharedPreferenceUtility.getInstance().get("city", "");
                String pincodee = SharedPreferenceUtility.getInstance().get("pin_code", "");
                Log.e("_check_values_", "_add_" + addr + "_city_" + cityy + "_pincode_" + pincodee);

                // Only non-empty values are set, so an unsaved field keeps whatever text or hint
                // the layout gives it.
                if (!addr.equals("")) {
                    address.setText(addr);
                }
                if (!cityy.equals("")) {
                    city.setText(cityy);
                }
                if (!pincodee.equals("")) {
                    pincode.setText(pincodee);
                }

                // Built on the host activity, so getActivity() must be non-null when the row is
                // tapped, which holds while the fragment's view is on screen.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(alertLayout);

                // The submit button is part of the custom layout rather than a builder button, so
                // AlertDialog's automatic dismiss on button press does not apply and the dialog
                // stays open after the tap.
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Field text is read at tap time, not when the dialog opens, so the user's
                        // edits are what get sent.
                        String Address = address.getText().toString();
                        String City = city.getText().toString();
                        String Pincode = pincode.getText().toString();

                        // A new handler is created on each tap, and its listener is set before
                        // postJSON is called so the reply has a receiver.
                        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
                        webServiceHandler.serviceListener = new WebServiceListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("AC_Detail", "" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("status")) {

                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                                        // These String locals shadow the EditText variables of the
                                        // same names, so inside this block address and city mean
                                        // the returned text, not the input views.
                                        String address = jsonObject1.getString("address");
                                        String city = jsonObject1.getString("city");
                                        String pinCode = jsonObject1.getString("pin_code");

                                        // All three getString calls above run before any save, so
                                        // either all three keys are written or, on a missing key,
                                        // none are.
                                        SharedPreferenceUtility.getInstance().save("address", address);
                                        SharedPreferenceUtility.getInstance().save("city", city);
                                        SharedPreferenceUtility.getInstance().save("pin_code", pinCode);

                                        Log.e("_check_values_1", "_add_" + address + "_city_" + city + "_pincode_" + pinCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        };

                        try {

                            // An empty userID stops the request before any network call and shows
                            // the log-out prompt, so the server never receives a blank user_id
                            // from this screen.
                            if (TextUtils.isEmpty(userID)) {
                                MyApplication.aleartPopUpForLogOut(getActivity(), "LogOut your app first !");
                            } else {
                                // Uses the positional slots of addValues: the account type, empty
                                // number and bank slots, and the three typed values in the last
                                // three places. For example, "12 Main St", "Pune" and "411001"
                                // become address, city and pin_code in the body, with the other
                                // five detail keys set to "".
                                webServiceHandler.postJSON("https://backend.example/admin/api/v1/AddAccountNumber", addValues(userID, "Address", "", "", "", "", "", Address, City, Pincode));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Creating the dialog after the button listener is attached makes no difference
                // here, because the listener lives on the inflated view rather than on the
                // builder.
                AlertDialog dialog = alert.create();
                dialog.show();

            }
        });


        //Add Bank Details
        AddBankDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LayoutInflater bank_details = getActivity().getLayoutInflater();
                View alertLayout = bank_details.inflate(R.layout.add_bank_details, null);

                final EditText account_no = alertLayout.findViewById(R.id.etAccount_No);
                final EditText bank_name = alertLayout.findViewById(R.id.etBankName);
                final EditText IFSC_code = alertLayout.findViewById(R.id.etIFSC_Code);
                final EditText account_holder_name = alertLayout.findViewById(R.id.etAccount_Holder_Name);
                Button bank_details2 = alertLayout.findViewById(R.id.btnBankDetails);

                //Set Values
                String accNO = SharedPreferenceUtility.getInstance().get("account_num", "");
                String bankName = SharedPreferenceUtility.getInstance().get("bank_name", "");
                String IfscCODE = SharedPreferenceUtility.getInstance().get("ifsc_code", "");
                String acHoldName = SharedPreferenceUtility.getInstance().get("ac_holder_name", "");
                Log.e("_check_values_1", "_acNo_" + accNO + "_bankName_" + bankName + "_IfscCode_" + IfscCODE + "_acHolderName_" + acHoldName);

                if (!accNO.equals("")) {
                    account_no.setText(accNO);
                }
                if (!bankName.equals("")) {
                    bank_name.setText(bankName);
                }
                if (!IfscCODE.equals("")) {
                    IFSC_code.setText(IfscCODE);
                }
                if (!acHoldName.equals("")) {
                    account_holder_name.setText(acHoldName);
                }


                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(alertLayout);
                // Created before the listener is attached. This is harmless, because the listener
                // is set on the view the dialog already holds.
                AlertDialog dialog = alert.create();

                bank_details2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Despite its name, this holds the text of the account-number field, and
                        // it is sent in the account_no slot.
                        String AccountName = account_no.getText().toString();
                        String BankName = bank_name.getText().toString();
                        String IFSCCode = IFSC_code.getText().toString();
                        String AccountHolderName = account_holder_name.getText().toString();

                        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
                        webServiceHandler.serviceListener = new WebServiceListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("AC_Detail", "" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // As in the address dialog, a false status or any missing key
                                    // leaves the four cached bank values exactly as they were.
                                    if (jsonObject.getBoolean("status")) {


                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                                        // The reply names this field account_no, but it is saved
                                        // under the preference key account_num, the one the
                                        // prefill above reads.
                                        String bankAcNo = jsonObject1.getString("account_no");
                                        String bankName = jsonObject1.getString("bank_name");
                                        String ifscCode = jsonObject1.getString("ifsc_code");
                                        String acHolderName = jsonObject1.getString("ac_holder_name");

                                        SharedPreferenceUtility.getInstance().save("account_num", bankAcNo);
                                        SharedPreferenceUtility.getInstance().save("bank_name", bankName);
                                        SharedPreferenceUtility.getInstance().save("ifsc_code", ifscCode);
                                        // Written only after all four getString calls have
                                        // succeeded, so the cached bank values never end up partly
                                        // updated.
                                        SharedPreferenceUtility.getInstance().save("ac_holder_name", acHolderName);

                                        Log.e("_check_values_2", "_acNo_" + bankAcNo + "_bankName_" + bankName + "_IfscCode_" + ifscCode + "_acHolderName_" + acHolderName);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        try {
                            if (TextUtils.isEmpty(userID)) {
                                MyApplication.aleartPopUpForLogOut(getActivity(), "LogOut your app first !");
                            } else {
                                // Only the second through sixth detail slots carry data. The
                                // number slot and the three address slots go as empty strings,
                                // while every key is still present in the body.
                                webServiceHandler.postJSON("https://backend.example/admin/api/v1/AddAccountNumber", addValues(userID, "Bank", "", AccountName, BankName, IFSCCode, AccountHolderName, "", "", ""));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

                dialog.show();
            }
        });


        //Update Paytm No
        AddPaytemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater building = getActivity().getLayoutInflater();
                View alertLayout = building.inflate(R.layout.add_paytm_no, null);

                // This dialog and the two after it each edit a single number. They share the reply
                // key "number" but cache it under different preference keys.
                final EditText paytm = alertLayout.findViewById(R.id.etPaytm);

                final Button bank_details = alertLayout.findViewById(R.id.btnAddPaytm);

                //Set Paytm MObile Number
                String PAYTMNO = SharedPreferenceUtility.getInstance().get("paytm_no", "");
                if (!PAYTMNO.equals("")) {
                    paytm.setText(PAYTMNO);
                }


                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(alertLayout);

                bank_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taken from the field when the button is tapped. An empty field is still
                        // sent, because only userID is checked before posting.
                        String paytmNo = paytm.getText().toString();

                        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
                        webServiceHandler.serviceListener = new WebServiceListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("AC_Detail", "" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("status")) {


                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        // Shadows the outer paytmNo captured at tap time. Here it
                                        // is the value the server returned, which is what gets
                                        // cached.
                                        String paytmNo = jsonObject1.getString("number");

                                        // Saved under paytm_no, the same key the prefill above
                                        // reads, so the next opening shows the number the server
                                        // confirmed.
                                        SharedPreferenceUtility.getInstance().save("paytm_no", paytmNo);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        try {
                            if (TextUtils.isEmpty(userID)) {
                                MyApplication.aleartPopUpForLogOut(getActivity(), "LogOut your app first !");
                            } else {
                                // Only the number slot is filled. The other eight detail keys are
                                // sent as empty strings, and the account type tells the server how
                                // to read the number.
                                webServiceHandler.postJSON("https://backend.example/admin/api/v1/AddAccountNumber", addValues(userID, "Paytm", paytmNo, "", "", "", "", "", "", ""));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

                AlertDialog dialog = alert.create();
                dialog.show();
            }
        });


        //GooglePay
        AddGoogePayDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater GooglePay = getActivity().getLayoutInflater();
                View alertLayout = GooglePay.inflate(R.layout.add_google_pay_no, null);

                final EditText tezNo = alertLayout.findViewById(R.id.etTezNo);

                final Button details = alertLayout.findViewById(R.id.btnAddTezNo);

                //Set GooglePay MObile Number
                String addGOOGLEpay = SharedPreferenceUtility.getInstance().get("google_pay", "");
                Log.e("googlePay1", addGOOGLEpay);
                if (!addGOOGLEpay.equals("")) {
                    tezNo.setText(addGOOGLEpay);
                }


                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(alertLayout);

                details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String tezzNo = tezNo.getText().toString();

                        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
                        webServiceHandler.serviceListener = new WebServiceListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("AC_Detail", "" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("status")) {

                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        // The server replies with the generic key "number", the
                                        // same one the other single-number dialogs read.
                                        String googlePayNo = jsonObject1.getString("number");

                                        SharedPreferenceUtility.getInstance().save("google_pay", googlePayNo);
                                        Log.e("googlePay2", "" + googlePayNo);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        try {
                            if (TextUtils.isEmpty(userID)) {
                                MyApplication.aleartPopUpForLogOut(getActivity(), "LogOut your app first !");
                            } else {
                                // The same call shape as the previous dialog, with only the
                                // account-type string and the typed number changed.
                                webServiceHandler.postJSON("https://backend.example/admin/api/v1/AddAccountNumber", addValues(userID, "googlePay", tezzNo, "", "", "", "", "", "", ""));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                AlertDialog dialog = alert.create();
                dialog.show();


            }
        });


        //Phonepe
        AddPhonepeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater UPI = getActivity().getLayoutInflater();
                View alertLayout = UPI.inflate(R.layout.add_phonepe_no, null);

                final EditText Phonepe = alertLayout.findViewById(R.id.etPhonepeNo);

                final Button details = alertLayout.findViewById(R.id.btnPhonepeNo);

                //Set Phonepe MObile Number
                String addPHONEpay = SharedPreferenceUtility.getInstance().get("phone_pay", "");
                if (!addPHONEpay.equals("")) {
                    Phonepe.setText(addPHONEpay);
                }

                Log.e("phnPayDetail", "_phnPayNo_" + addPHONEpay);

                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(alertLayout);

                details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Holds the text typed into this dialog's field and is sent in the number
                        // slot.
                        String googlePay = Phonepe.getText().toString();

                        WebServiceHandler webServiceHandler = new WebServiceHandler(getActivity());
                        webServiceHandler.serviceListener = new WebServiceListener() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("AC_Detail", "" + response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.getBoolean("status")) {


                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        String num = jsonObject1.getString("number");

                                        // Written only when status is true and data.number exists,
                                        // so a failed reply keeps the previously cached number in
                                        // the field on the next opening.
                                        SharedPreferenceUtility.getInstance().save("phone_pay", num);

                                        Log.e("phnPayDetail1", "_phnPayNo_" + num);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };

                        try {
                            if (TextUtils.isEmpty(userID)) {
                                MyApplication.aleartPopUpForLogOut(getActivity(), "LogOut your app first !");
                            } else {
                                // The same endpoint as the other four dialogs; the server can tell
                                // the records apart only by the account-type string in the second
                                // argument.
                                webServiceHandler.postJSON("https://backend.example/admin/api/v1/AddAccountNumber", addValues(userID, "PhonePay", googlePay, "", "", "", "", "", "", ""));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                });

                AlertDialog dialog = alert.create();
                dialog.show();
            }
        });
        return view;
    }

    /**
     * Builds the same ten-key JSON body as addValues, key for key, so any of these builders gives
     * an identical string for identical arguments.
     */
    public String addValuesAddress(String userId, String accoutnType, String number, String accountName, String bankName, String ifscCode, String acHolderName, String address, String city, String pinCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("account_type", accoutnType);
            jsonObject.put("number", number);
            jsonObject.put("account_no", accountName);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("ifsc_code", ifscCode);
            jsonObject.put("ac_holder_name", acHolderName);
            jsonObject.put("address", address);
            jsonObject.put("city", city);
            jsonObject.put("pin_code", pinCode);
            Log.e("values", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Puts all ten keys into one object, even the ones the caller leaves as "", and returns its
     * text. For example, a bank submit gives account_type "Bank", number "", the four bank values,
     * and empty address, city and pin_code. If a put throws, the exception is printed and the keys
     * added so far are still returned.
     */
    public String addValues(String userId, String accoutnType, String number, String accountName, String bankName, String ifscCode, String acHolderName, String address, String city, String pinCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("account_type", accoutnType);
            jsonObject.put("number", number);
            jsonObject.put("account_no", accountName);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("ifsc_code", ifscCode);
            jsonObject.put("ac_holder_name", acHolderName);
            jsonObject.put("address", address);
            jsonObject.put("city", city);
            jsonObject.put("pin_code", pinCode);
            // Logs the full request body, the form postJSON will send.
            Log.e("values", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Same ten keys in the same order as addValues.
     */
    public String addValuesPaytmNo(String userId, String accoutnType, String number, String accountName, String bankName, String ifscCode, String acHolderName, String address, String city, String pinCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("account_type", accoutnType);
            jsonObject.put("number", number);
            jsonObject.put("account_no", accountName);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("ifsc_code", ifscCode);
            jsonObject.put("ac_holder_name", acHolderName);
            jsonObject.put("address", address);
            jsonObject.put("city", city);
            jsonObject.put("pin_code", pinCode);
            Log.e("values", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Same ten keys in the same order as addValues.
     */
    public String addValuesTezz(String userId, String accoutnType, String number, String accountName, String bankName, String ifscCode, String acHolderName, String address, String city, String pinCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("account_type", accoutnType);
            jsonObject.put("number", number);
            jsonObject.put("account_no", accountName);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("ifsc_code", ifscCode);
            jsonObject.put("ac_holder_name", acHolderName);
            jsonObject.put("address", address);
            jsonObject.put("city", city);
            jsonObject.put("pin_code", pinCode);
            Log.e("values", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Same ten keys in the same order as addValues.
     */
    public String addValuesPhonePay(String userId, String accoutnType, String number, String accountName, String bankName, String ifscCode, String acHolderName, String address, String city, String pinCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("account_type", accoutnType);
            jsonObject.put("number", number);
            jsonObject.put("account_no", accountName);
            jsonObject.put("bank_name", bankName);
            jsonObject.put("ifsc_code", ifscCode);
            jsonObject.put("ac_holder_name", acHolderName);
            jsonObject.put("address", address);
            jsonObject.put("city", city);
            jsonObject.put("pin_code", pinCode);
            Log.e("values", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    private Context getBaseContext() {
        return null;
    }

    /**
     * Called from onCreateView before any listener is attached. An ID missing from
     * fragment_profile_details leaves its field null, which throws a NullPointerException when
     * onCreateView sets that row's listener.
     */
    private void findById(View view) {
        AddAddressDetails = (RelativeLayout) view.findViewById(R.id.AddAddressDetails);

        AddBankDetail = (RelativeLayout) view.findViewById(R.id.AddBankDetail);
        AddPaytemDetail = (RelativeLayout) view.findViewById(R.id.AddPaytemDetail);
        AddGoogePayDetail = (RelativeLayout) view.findViewById(R.id.AddGoogePayDetail);
        AddPhonepeDetail = (RelativeLayout) view.findViewById(R.id.AddPhonepeDetail);
        // No cast is needed here, because findViewById is generic and the LinearLayout type is
        // inferred from the field.
        layoutParent = view.findViewById(R.id.layoutParent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the shared title returns to this screen's text after another
        // screen has changed it. MainActivity.textview_title must already be set when this runs.
        MainActivity.textview_title.setText("Profile Details");
    }
}
