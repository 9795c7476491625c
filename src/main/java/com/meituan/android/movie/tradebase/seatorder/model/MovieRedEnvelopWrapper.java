/*
 * Holds a nested tree: the wrapper holds a RedenvelopData, which holds a RedEnvelop (content,
 * image, title and URL strings) and a SkipInfo (one skip URL). Two shortcut getters on the wrapper
 * walk this tree so callers need no null checks of their own. Every class is Serializable and
 * marked @Keep, so shrinking leaves their names in place. Constructors and the two shortcut
 * getters first ask the Robust PatchProxy whether a redirect is installed through the static
 * changeQuickRedirect field; if one is, the dispatched code runs and the local body is skipped.
 * Plain field accessors have no such check.
 */
package com.meituan.android.movie.tradebase.seatorder.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@Keep
public class MovieRedEnvelopWrapper implements Serializable {
  /**
   * Static for each class and null unless set elsewhere; while it is null, PatchProxy.isSupport
   * finds no redirect and the guarded methods run their own bodies.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The only path to the envelope and skip info; it may be null, and the shortcut getters below
   * turn that into a null result.
   */
  private RedenvelopData data;

  public MovieRedEnvelopWrapper() {
    // A handled constructor dispatches and returns early; the body is empty either way, so a new
    // wrapper always starts with data null.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "128c9225e8bccdd87ea36c5502510d6f", 6917529027641081856L, new Class[0], void.class)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "128c9225e8bccdd87ea36c5502510d6f", new Class[0], void.class);
      return;
    }
  }

  public RedenvelopData getData() {
    return data;
  }

  public void setData(RedenvelopData data) {
    this.data = data;
  }

  /**
   * Returns data.getRedEnvelop(), or null when data is missing. A null result therefore means
   * either no data or data without an envelope, and callers cannot tell which from this value
   * alone.
   */
  public RedEnvelop getRedEnvelop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f4e556c66704ade1ab36dc4f758a4519", 4611686018427387904L, new Class[0], RedEnvelop.class)) {
      return (RedEnvelop)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f4e556c66704ade1ab36dc4f758a4519", new Class[0], RedEnvelop.class);
    }
    if (this.data == null)
    {
      return null;
    }
    return this.data.getRedEnvelop();
  }

  /**
   * Same null-safe walk as getRedEnvelop, ending at the SkipInfo instead.
   */
  public SkipInfo getSkipInfo() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8ab39a394a5200556183eeee4fe4f8dd", 4611686018427387904L, new Class[0], SkipInfo.class)) {
      return (SkipInfo)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8ab39a394a5200556183eeee4fe4f8dd", new Class[0], SkipInfo.class);
    }
    if (this.data == null)
    {
      return null;
    }
    return this.data.getSkipInfo();
  }

  /**
   * Display strings for the envelope itself; all four start null and are stored as given, with no
   * trimming or validation.
   */
  @Keep
  public static class RedEnvelop implements Serializable
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;
    private String img;
    private String title;
    private String url;

    public RedEnvelop() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8a659930e9495829b5d5d897cf5d4ed8", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8a659930e9495829b5d5d897cf5d4ed8", new Class[0], void.class);
        return;
      }
    }

    public String getContent()
    {
      return this.content;
    }

    public String getImg() {
      return this.img;
    }

    public String getTitle() {
      return this.title;
    }

    public String getUrl() {
      return this.url;
    }

    public void setContent(String contentStr) {
      this.content = contentStr;
    }

    public void setImg(String imgStr) {
      this.img = imgStr;
    }

    public void setTitle(String titleStr) {
      this.title = titleStr;
    }

    public void setUrl(String urlStr) {
      this.url = urlStr;
    }
  }

  /**
   * Middle layer of the tree, and either child may be absent on its own. For example, an envelope
   * with no SkipInfo makes the wrapper's getSkipInfo return null while getRedEnvelop still returns
   * the envelope.
   */
  @Keep
  public static class RedenvelopData implements Serializable
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MovieRedEnvelopWrapper.RedEnvelop redEnvelop;
    private MovieRedEnvelopWrapper.SkipInfo skipInfo;

    public RedenvelopData() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d3c40cae1dc09d212fca7a174071638c", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d3c40cae1dc09d212fca7a174071638c", new Class[0], void.class);
        return;
      }
    }

    public MovieRedEnvelopWrapper.RedEnvelop getRedEnvelop()
    {
      return this.redEnvelop;
    }

    public MovieRedEnvelopWrapper.SkipInfo getSkipInfo() {
      return this.skipInfo;
    }

    public void setRedEnvelop(MovieRedEnvelopWrapper.RedEnvelop redEnvelop) {
      this.redEnvelop = redEnvelop;
    }

    public void setSkipInfo(MovieRedEnvelopWrapper.SkipInfo skipInfo) {
      this.skipInfo = skipInfo;
    }
  }

  /**
   * Single-URL holder reached through the wrapper's getSkipInfo; skipUrl stays null until set.
   */
  @Keep
  public static class SkipInfo implements Serializable
  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String skipUrl;

    public SkipInfo() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "59d7c51aaf5d1940ca5629a68b6704bb", 6917529027641081856L, new Class[0], void.class)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "59d7c51aaf5d1940ca5629a68b6704bb", new Class[0], void.class);
        return;
      }
    }

    public String getSkipUrl()
    {
      return this.skipUrl;
    }

    public void setSkipUrl(String skipUrlStr) {
      this.skipUrl = skipUrlStr;
    }
  }
}
