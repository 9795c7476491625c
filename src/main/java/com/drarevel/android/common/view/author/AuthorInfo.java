/*
 * Plain data holder for an author passed to AuthorImageView.setAuthor.
 */
package com.drarevel.android.common.view.author;

public class AuthorInfo {
    public String avatarUrl = "";
    public int grade;
    public String name;
    public int type;
    public long userId;
}
