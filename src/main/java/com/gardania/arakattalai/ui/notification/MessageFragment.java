/*
 * Inflates fragment_message and sets the title, then picks where the message goes by testing it
 * for anything shaped like an HTML tag. Only the chosen view is made visible.
 */
package com.gardania.arakattalai.ui.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardania.arakattalai.R;

/**
 * Shows one notification's "title" and "message" arguments. A message with HTML tags goes to the
 * WebView, plain text to the text view.
 */
public class MessageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        // A missing message becomes an empty string, which has no tag and so goes to the text
        // view. requireArguments throws if the fragment has no arguments.
        String message = requireArguments().getString("message", "");
        ((TextView) view.findViewById(R.id.txtMessageTitle)).setText(requireArguments().getString("title"));

        // (?s) lets . cross newlines, so a tag on any line counts. "Hi <b>you</b>" goes to the
        // WebView; "3 < 5" does not, because a space follows the <.
        if (message.matches("(?s).*<[a-zA-Z/][^>]*>.*")) {
            WebView webMessage = view.findViewById(R.id.webMessage);
            webMessage.setVisibility(View.VISIBLE);
            webMessage.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        } else {
            TextView txtMessageBody = view.findViewById(R.id.txtMessageBody);
            txtMessageBody.setVisibility(View.VISIBLE);
            txtMessageBody.setText(message);
        }
        return view;
    }
}
