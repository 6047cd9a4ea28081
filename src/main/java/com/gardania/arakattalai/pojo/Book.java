/*
 * Carries one book's values from where they are built to whatever shows them. The constructor is
 * the only place they are set, and every field is final, so a Book never changes once made.
 */
package com.gardania.arakattalai.pojo;

/** One book: its id, name, author, cover image URL, PDF path (under the uploads path) and description. */
public class Book {
    private final int id;
    private final String name;
    private final String author;
    private final String img_link;
    private final String book_link;
    private final String description;

    /**
     * Keeps each argument exactly as passed, with no checks or defaults.
     */
    public Book(int id, String name, String author, String img_link, String book_link, String description) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.img_link = img_link;
        this.book_link = book_link;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getImg_link() {
        return img_link;
    }

    public String getBook_link() {
        return book_link;
    }

    public String getDescription() {
        return description;
    }
}
