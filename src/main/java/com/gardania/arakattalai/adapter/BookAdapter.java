/*
 * Binds Book entries to inflated book_list rows for a RecyclerView and passes each tapped book to
 * a listener supplied by the caller. The constructor keeps the caller's list itself, so changes to
 * that list appear only after the caller notifies the adapter.
 */
package com.gardania.arakattalai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gardania.arakattalai.R;
import com.gardania.arakattalai.pojo.Book;

import java.util.List;

/**
 * Lists books with cover, title, author and description; the card or its Read button opens the book.
 */
public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {

    private final Context context;
    private final List<Book> items;
    private final OnBookClickListener listener;

    /**
     * The single callback behind both the whole card and its Read button.
     */
    public interface OnBookClickListener {
        void onBookClick(Book book);
    }

    public BookAdapter(Context context, List<Book> items, OnBookClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.book_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Book book = items.get(position);
        // Shows the placeholder while the cover loads and the error image if the load fails.
        Glide.with(context)
                .load(book.getImg_link())
                .placeholder(R.drawable.placeholder_img)
                .error(R.drawable.error_img)
                .into(holder.bookImg);
        holder.bookTitle.setText(book.getName());
        holder.bookAuthor.setText(book.getAuthor());
        holder.description.setText(book.getDescription());
        // Listeners are set on every bind, so a recycled row reports the book it now shows.
        holder.itemView.setOnClickListener(v -> listener.onBookClick(book));
        holder.btnRead.setOnClickListener(v -> listener.onBookClick(book));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's views once, when the row is created, not on each bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView bookImg;
        TextView bookTitle, bookAuthor, description;
        /**
         * Held as a plain View, since only its click is used.
         */
        View btnRead;

        public ViewHolder(View itemView) {
            super(itemView);
            bookImg = itemView.findViewById(R.id.book_img);
            bookTitle = itemView.findViewById(R.id.book_title);
            bookAuthor = itemView.findViewById(R.id.book_author);
            description = itemView.findViewById(R.id.description);
            btnRead = itemView.findViewById(R.id.btnRead);
        }
    }
}
