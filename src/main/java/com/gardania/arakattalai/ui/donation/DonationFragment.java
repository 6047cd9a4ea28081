/*
 * Lets the user pay the dues on their scheme or make a free donation to a chosen service, by
 * asking the server to create a payment order and then opening the Razorpay checkout for it.
 * onCreateView wires the views, fills the scheme name and service dropdown from config, and calls
 * getUserSchemePayment, which loads the user and the amounts due and decides what the scheme card
 * shows. Both pay buttons set pay_type and donation_type and then call payUserPayment, which posts
 * the amount and passes the order to startPayment. baseAmount, previousBalance, selectedMembers
 * and the balance checkbox together drive the total text, and payUserPayment reads that text back
 * as the scheme amount. The checkout result callbacks hide the card and reload the dues.
 */
package com.gardania.arakattalai.ui.donation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.adapter.UserDonationAdapter;
import com.gardania.arakattalai.config.config;
import com.gardania.arakattalai.databinding.FragmentDonationBinding;
import com.gardania.arakattalai.pojo.Service;
import com.gardania.arakattalai.pojo.UserDonation;
import com.gardania.arakattalai.utils.CustomJsonObjectRequest;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the retry listener for donation rows and as the Razorpay result listener, so the payment
 * outcome arrives in this fragment's callbacks.
 */
public class DonationFragment extends Fragment implements UserDonationAdapter.OnDonationRetryClickListener, PaymentResultListener {

    /**
     * Created near the end of onCreateView and stopped in onDestroyView; every server call in this
     * fragment is added to it.
     */
    private RequestQueue requestQueue;

    private FragmentDonationBinding binding;
    private CardView userSchemeCardview;
    private TextView schemeName,planAmount,totalAmount;
    private CheckBox balanceCheck;
    private LinearLayout previousBalanceLyt,noOfMembersLyt;
    private Button btnSchemeDonate,btnRetry,btn100,btn500,btn1000,btn5000,btnDonate;
    private TextInputEditText  inputAmount;
    private MaterialAutoCompleteTextView dropdownDonationType,dropdownMembers;
    private RelativeLayout loaderLayout;
    private LottieAnimationView loader;
    /**
     * pay_type is 1 for a scheme payment and 0 for a free donation; donation_type is sent as
     * donate_type. baseAmount is the per-member scheme amount, and previousBalance is added only
     * when the checkbox is ticked.
     */
    private Integer baseAmount=0,previousBalance=0,pay_type=1,donation_type=4;

    /**
     * selectedDonationTypePosition is -1 while no service is picked, and otherwise indexes both
     * serviceList and serviceArrList. serviceAmount prefills the donation amount field.
     */
    private int selectedMembers=1,selectedDonationTypePosition=-1,serviceAmount=500;
    private ArrayAdapter<String> donationTypeAdapter,memberAdapter;
    private List<String> membersList;
    private List<String> serviceArrList;
    private JSONArray donationTypeArray;
    private List<Service> serviceList;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_donation, container, false);

        // Check if argument exists
        Bundle args = getArguments();
        // Both values are read only when service_type is present; a missing service_amount then
        // comes back from getInt as 0.
        if (args != null && args.containsKey("service_type")) {
            selectedDonationTypePosition = args.getInt("service_type");
            serviceAmount=args.getInt("service_amount");
        }
        userSchemeCardview = rootView.findViewById(R.id.userSchemeCardview);
        schemeName=rootView.findViewById(R.id.scheme_name);
        planAmount=rootView.findViewById(R.id.plan_amount);
        balanceCheck=rootView.findViewById(R.id.checkbox_balance);
        previousBalanceLyt=rootView.findViewById(R.id.previousBalanceLyt);
        noOfMembersLyt=rootView.findViewById(R.id.noOfMembersLyt);
        totalAmount=rootView.findViewById(R.id.scheme_total);
        btnSchemeDonate=rootView.findViewById(R.id.btnSchemeDonate);
        loaderLayout = rootView.findViewById(R.id.loaderLayout);
        loader=rootView.findViewById(R.id.loader);
        btnRetry=rootView.findViewById(R.id.btnRetry);

        // Finds the scheme whose id equals the user's scheme_sno and shows scheme_tname when
        // app_lang is "ta", else scheme_name. With no match the label keeps its layout text, and a
        // bad entry is logged while the loop goes on.
        JSONArray schemeArray=config.getScheme();
        for (int j = 0; j < schemeArray.length(); j++) {
            try {
                JSONObject scheme =schemeArray.getJSONObject(j);
                if(config.getUser_data().getInt("scheme_sno")==scheme.getInt("id")){
                    Log.d("Scheme Name",scheme.getString("scheme_tname"));
                    if(config.getUser_data().getString("app_lang").equals("ta")){
                        schemeName.setText(scheme.getString("scheme_tname"));
                    }else{
                        schemeName.setText(scheme.getString("scheme_name"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // These figures are shown until a non-empty user_scheme_payment reply overwrites them: one
        // member gives ₹1000, or ₹3000 with the balance ticked.
        baseAmount = 1000;
        previousBalance = 2000;
        planAmount.setText("₹" + baseAmount);
        totalAmount.setText("₹"+ baseAmount);
        balanceCheck.setText(requireContext().getString(R.string.title_pay_previous_balance)+" (₹"+previousBalance+")");
        // Total is baseAmount × selectedMembers, plus previousBalance when ticked; 1000 × 3 + 2000
        // shows ₹5000. payUserPayment parses this text, so it must stay "₹" followed by a whole
        // number.
        balanceCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                totalAmount.setText("₹"+(baseAmount * selectedMembers + previousBalance));
            } else {
                totalAmount.setText("₹"+(baseAmount * selectedMembers));
            }
        });

        btnSchemeDonate.setOnClickListener(view -> {
            pay_type=1;
            donation_type=4;
            payUserPayment();
        });

        // Retrying fetches the user and the dues again and hides the button until that request
        // fails.
        btnRetry.setOnClickListener(view -> getUserSchemePayment());

        btn100 = rootView.findViewById(R.id.btn_100);
        btn500 = rootView.findViewById(R.id.btn_500);
        btn1000 = rootView.findViewById(R.id.btn_1000);
        btn5000 = rootView.findViewById(R.id.btn_5000);
        inputAmount = rootView.findViewById(R.id.input_amount);

        inputAmount.setText(String.valueOf(serviceAmount));
        dropdownDonationType=rootView.findViewById(R.id.dropdown_donation_type);
        dropdownMembers=rootView.findViewById(R.id.dropdown_members);

        donationTypeArray = config.service;
        try {
            serviceList=new ArrayList<>();
            serviceArrList=new ArrayList<>();
            // Entry 0 of config.service is skipped, so dropdown position p maps to config.service
            // entry p + 1 and to serviceList entry p. A JSONException here is rethrown and ends
            // onCreateView.
            for (int j = 0; j < donationTypeArray.length(); j++) {
                if(j>0){
                    JSONObject serviceObj =donationTypeArray.getJSONObject(j);
                    serviceList.add(new Service(serviceObj.getInt("id"), serviceObj.getString("service_name"), serviceObj.getString("service_tname"), serviceObj.getString("service_table")));
                    if(config.getUser_data().getString("app_lang").equals("ta")){
                        serviceArrList.add(serviceObj.getString("service_tname"));
                    }else{
                        serviceArrList.add(serviceObj.getString("service_name"));
                    }
                }
            }

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        dropdownDonationType = rootView.findViewById(R.id.dropdown_donation_type);
        donationTypeAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, serviceArrList);
        dropdownDonationType.setAdapter(donationTypeAdapter);

        // The adapter shows serviceArrList in the same order as serviceList, so the clicked
        // position can index serviceList directly in payUserPayment.
        dropdownDonationType.setOnItemClickListener((parent, view, position, id)-> {
            selectedDonationTypePosition = position;
        });
        Log.d("selectedDonationTypePosition", String.valueOf(selectedDonationTypePosition));
        // Preselects the service passed as an argument; the position must be below
        // serviceArrList's size. Passing false sets the text without filtering the list or popping
        // it up.
        if(selectedDonationTypePosition>-1){
            dropdownDonationType.setText(serviceArrList.get(selectedDonationTypePosition),false);
        }

        // Position p in this list means p + 1 members, because the entries are the strings "1" to
        // "5" in order.
        membersList = new ArrayList<>();
        membersList.add("1");
        membersList.add("2");
        membersList.add("3");
        membersList.add("4");
        membersList.add("5");
        dropdownMembers = rootView.findViewById(R.id.dropdown_members);
        memberAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, membersList);
        dropdownMembers.setAdapter(memberAdapter);

        // Recomputes the total with the same formula as the checkbox listener, so switching to 4
        // members at 1000 with no balance shows ₹4000.
        dropdownMembers.setOnItemClickListener((parent, view, position, id) -> {
            selectedMembers = Integer.parseInt(membersList.get(position));

            if(balanceCheck.isChecked()){
                totalAmount.setText("₹"+(baseAmount * selectedMembers + previousBalance));
            }else{
                totalAmount.setText("₹"+ (baseAmount * selectedMembers));
            }
        });

        // Button click listeners
        View.OnClickListener amountClickListener = v -> {
            // Takes the tapped button's label, drops the rupee sign and puts the rest in the
            // field, with the cursor at its end. A "₹500" label fills in 500.
            Button b = (Button) v;
            inputAmount.setText(b.getText().toString().replace("₹", ""));
            inputAmount.setSelection(inputAmount.length());
        };

        btn100.setOnClickListener(amountClickListener);
        btn500.setOnClickListener(amountClickListener);
        btn1000.setOnClickListener(amountClickListener);
        btn5000.setOnClickListener(amountClickListener);
        btnDonate = rootView.findViewById(R.id.btnDonate);

        btnDonate.setOnClickListener(view -> {
            pay_type=0;
            donation_type=5;
            payUserPayment();
        });

        // The queue must exist before getUserSchemePayment runs, because that method adds its
        // request to it straight away.
        requestQueue = Volley.newRequestQueue(requireContext());
        getUserSchemePayment();

        return rootView;
    }

    /**
     * Shows the small loader and posts auth_key and user_id. On success the "user" object
     * refreshes the config fields, and a non-empty user_scheme_payment resets the amounts and the
     * scheme card. A parse or network failure shows the retry button.
     */
    private void getUserSchemePayment() {
        loader.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        String url = config.SERVER_ADDRESS+"/api/userscheme/pay";

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("user_id", config.user_id);

            Log.d("Register PostParams", postParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(Request.Method.POST, url, postParams,
                response -> {
                    loader.setVisibility(View.GONE);
                    try {
                        Log.d("Response",response.toString());
                        JSONObject user = response.getJSONObject("user");

                        // Set user data
                        config.setUser_data(user);
                        config.setUser_id(user.getInt("id"));
                        config.setUser_name(user.getString("name"));
                        config.setUser_email(user.getString("email"));
                        config.setUser_mobile(user.getString("mobile_no"));

                        JSONObject userSchemePayment=response.getJSONObject("user_scheme_payment");
                        // An empty user_scheme_payment object leaves the amounts and the card as
                        // they were.
                        if(userSchemePayment.length()>0) {
                            // The member count is taken once here, so the totals below all use the
                            // selection as it was when the reply arrived.
                            int members=selectedMembers;
                            baseAmount=userSchemePayment.getInt("balance");
                            previousBalance=userSchemePayment.getInt("previous_balance");
                            planAmount.setText("₹"+baseAmount);
                            totalAmount.setText("₹"+String.valueOf(baseAmount*members));
                            String previousBalanceText ="";
                            // The reply can come after the fragment has lost its context; in that
                            // case the checkbox gets an empty label.
                            if (getContext() != null) {
                                previousBalanceText=getContext().getString(R.string.title_pay_previous_balance)+" (₹"+previousBalance+")";
                            }

                            balanceCheck.setText(previousBalanceText);

                            if(balanceCheck.isChecked()){
                                totalAmount.setText("₹"+String.valueOf((baseAmount*members)+previousBalance));
                            }

                            // Starts with both rows and the card hidden, then shows only what the
                            // amounts call for. Balance 0 with previous 1500 hides members, forces
                            // the checkbox ticked and disabled, shows ₹1500 and shows the card.
                            // Balance 0 with previous 0 keeps the card hidden.
                            previousBalanceLyt.setVisibility(View.GONE);
                            noOfMembersLyt.setVisibility(View.VISIBLE);
                            userSchemeCardview.setVisibility(View.GONE);
                            if(previousBalance>0){
                                previousBalanceLyt.setVisibility(View.VISIBLE);
                            }
                            if(baseAmount==0){
                                noOfMembersLyt.setVisibility(View.GONE);
                                balanceCheck.setChecked(true);
                                balanceCheck.setEnabled(false);
                                totalAmount.setText("₹"+ String.valueOf((baseAmount * members) + previousBalance));
                            }
                            if((previousBalance+baseAmount)>0){
                                userSchemeCardview.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (JSONException e) {
                        loader.setVisibility(View.GONE);
                        btnRetry.setVisibility(View.VISIBLE);
                        setToast("Parse Error: " + e.getMessage());
                    }
                },
                error -> {
                    error.printStackTrace();
                    loader.setVisibility(View.GONE);
                    btnRetry.setVisibility(View.VISIBLE);
                    setToast("Network Error: " + error.getMessage());
                });

        requestQueue.add(postRequest);
    }

    /**
     * Uses the full-screen loaderLayout, which stays up until a reply, the checkout result or an
     * error hides it. For a scheme payment the amount is the total text without "₹", so "₹5000"
     * sends 5000. For a donation it is the typed field, which must hold a whole number of rupees.
     */
    private void payUserPayment() {
        loaderLayout.setVisibility(View.VISIBLE);
        btnRetry.setVisibility(View.GONE);
        String url = config.SERVER_ADDRESS+"/api/userdata/register";
        Integer donate_amount=0;
        if(pay_type==1){
            donate_amount = Integer.parseInt(totalAmount.getText().toString().replace("₹", ""));
        }else{
            // Checkout clears the field, so a retry or a second tap can find it empty.
            if (inputAmount.getText().toString().isEmpty()) {
                loaderLayout.setVisibility(View.GONE);
                setToast(getString(R.string.reg_msg_enter_donation_amount));
                return;
            }
            donate_amount = Integer.parseInt(inputAmount.getText().toString());
        }

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("auth_key", config.AUTH_KEY);
            postParams.put("donate_type",donation_type);
            postParams.put("user_id", config.getUser_id());
            // The chosen position indexes serviceList directly. It is set either by the
            // service_type argument or by a dropdown click; with none chosen (as for a scheme
            // payment, which needs none) 0 is sent.
            postParams.put("service_id", selectedDonationTypePosition < 0 ? 0 : serviceList.get(selectedDonationTypePosition).getId());
            // is_scheme mirrors pay_type, and is_previous_bal follows the checkbox whichever
            // button was pressed.
            postParams.put("is_scheme", pay_type);
            postParams.put("is_previous_bal", balanceCheck.isChecked()?1:0);
            postParams.put("amount", donate_amount);
            postParams.put("members", selectedMembers);

            Log.d("User Donation PostParams", postParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomJsonObjectRequest postRequest = new CustomJsonObjectRequest(Request.Method.POST, url, postParams,
                response -> {
                    try {
                        // Only the first entry of each array is used. The server's amount and
                        // order id go to checkout, and the payment row's id becomes the checkout
                        // reference. An empty user array just hides the overlay with no message.
                        JSONArray userArray = response.getJSONArray("user");
                        JSONArray user_paymentArray = response.getJSONArray("user_payment");
                        if (userArray.length() > 0) {
                            JSONObject user = userArray.getJSONObject(0);

                            // Set user data
                            config.setUser_data(user);
                            config.setUser_id(user.getInt("id"));
                            config.setUser_name(user.getString("name"));
                            config.setUser_email(user.getString("email"));
                            config.setUser_mobile(user.getString("mobile_no"));

                            JSONObject user_paymentObj =user_paymentArray.getJSONObject(0);
                            Integer amount=user_paymentObj.getInt("amount");
                            String razorpay_order_id=user_paymentObj.getString("razorpay_order_id");
                            // The description shown in checkout follows pay_type.
                            String P_type="Service Donation";
                            if(pay_type==1){
                                P_type="Scheme Donation";
                            }

                            startPayment(razorpay_order_id, user.getString("name"),P_type, user.getString("mobile_no"),amount,user_paymentObj.getInt("id"));

                        }else{
                            loaderLayout.setVisibility(View.GONE);
                        }

                    } catch (JSONException e) {
                        loaderLayout.setVisibility(View.GONE);
                        Log.d("Error parsing JSON:", String.valueOf(e.getMessage()));
                        setToast("Something went wrong");
                    }
                },
                error -> {
                    error.printStackTrace();
                    loaderLayout.setVisibility(View.GONE);
                    Log.d("Error parsing JSON:", String.valueOf(error.networkResponse));
                    setToast("Network Error");
                });

        requestQueue.add(postRequest);
    }

    /**
     * Clears the donation field before opening checkout, which is why a later donation retry needs
     * the empty-field check. Takes the amount in rupees and sends it in paise.
     */
    public void startPayment(String razorpay_order_id, String name, String description, String contact, Integer amountInRupees,Integer reference) {
        inputAmount.setText("");
        Checkout checkout = new Checkout();
        checkout.setKeyID(config.RAZORPAY_KEY);

        try {
            JSONObject options = new JSONObject();
            options.put("name", config.APP_NAME);
            options.put("description", description);
            options.put("currency", "INR");
            options.put("order_id", razorpay_order_id);

            // Convert rupees to paise
            int amountInPaise = Math.round(amountInRupees * 100);
            options.put("amount", amountInPaise);

            // Prefill user data
            JSONObject prefill = new JSONObject();
            prefill.put("name", name);
            prefill.put("contact", contact);

            // Payment notes
            JSONObject notes = new JSONObject();
            notes.put("reference", reference);
            options.put("notes", notes);

            options.put("prefill", prefill);

            // Launch payment
            checkout.open(requireActivity(), options);

        } catch (Exception e) {
            loaderLayout.setVisibility(View.GONE);
            e.printStackTrace();
            Log.d("Payment Error", "Error: " + e.getMessage());
            setToast("Error: " + e.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Replies that come after the view is gone are dropped, and the queue's threads end.
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        // Nothing in this fragment assigns binding, so clearing it only drops the field's
        // reference.
        binding = null;
    }

    @Override
    public void onRetryClick(UserDonation donation) {
        if(pay_type==0){
            payUserPayment();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // Hides the card and the balance row, then reloads the dues; getUserSchemePayment shows
        // them again if anything is still owed.
        loaderLayout.setVisibility(View.GONE);
        userSchemeCardview.setVisibility(View.GONE);
        previousBalanceLyt.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Payment Success: " + razorpayPaymentID, Toast.LENGTH_SHORT).show();
        getUserSchemePayment();
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Resets the view the same way as on success and reloads the dues, so the card reflects
        // what the server now reports.
        loaderLayout.setVisibility(View.GONE);
        userSchemeCardview.setVisibility(View.GONE);
        previousBalanceLyt.setVisibility(View.GONE);
        Toast.makeText(getContext(), "Payment Failed: " + response, Toast.LENGTH_SHORT).show();
        getUserSchemePayment();
    }

    private void setToast(String message){
        // Uses getContext at call time, so a message can be shown from any callback that still has
        // a context.
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

}
