/*
 * Holds the entries of a discovery screen in two lists: the addItem overloads and the two movie
 * setters stage entries in pendingItems, and applyPending moves them into items, which getCount,
 * getItem, removeItem and indexOfNotice read. applyPending replaces items only when something is
 * staged, then sorts the entries by their natural order and drops any entry equal to an earlier
 * one. A shared instance comes from getInstance. Every method first asks PatchProxy whether
 * patchRedirect supplies a replacement and, if so, returns the dispatched result without running
 * its own body.
 */
package com.calrevex.main.discovery;

import com.calrevex.main.discovery.entity.BannerEntity;
import com.calrevex.main.discovery.entity.DiscoveryEntity;
import com.calrevex.main.discovery.entity.DramaListEntity;
import com.calrevex.main.discovery.entity.DrareVelAdEntity;
import com.calrevex.main.discovery.entity.MovieListEntity;
import com.calrevex.main.discovery.entity.ShowCategoryEntity;
import com.calrevex.model.json.MYMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DiscoveryList {
    /**
     * Static redirect passed to each PatchProxy.isSupport and accessDispatch call; nothing in this
     * class assigns it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set on the first getInstance call; the constructor stays public, so separate instances can
     * still be made.
     */
    private static DiscoveryList instance = null;

    public static DiscoveryList getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "996e7b88f7ae63e09b0808c3de429016", 4611686018427387904L, new Class[0], DiscoveryList.class)) {
            return (DiscoveryList) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "996e7b88f7ae63e09b0808c3de429016", new Class[0], DiscoveryList.class);
        }
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new DiscoveryList();
        }
        return instance;
    }

    /**
     * Entries the readers see; changed only by applyPending and removeItem.
     */
    private List<DiscoveryEntity> items;
    /**
     * Staging list filled by the adders and setters; removeDuplicates also uses it as scratch
     * space, so it is empty after every applyPending that had work to do.
     */
    private List<DiscoveryEntity> pendingItems;

    public DiscoveryList() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3d242192d413ba24c278b92f9942383e", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3d242192d413ba24c278b92f9942383e", new Class[0], Void.TYPE);
            return;
        }
        // 12 is only an initial capacity; both lists grow as needed.
        this.items = new ArrayList<>(12);
        this.pendingItems = new ArrayList<>(12);
    }

    /**
     * Discards staged entries; items keeps what was last applied.
     */
    public void clearPending() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8b245c2dd93822f1d7ba7487735cad8a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8b245c2dd93822f1d7ba7487735cad8a", new Class[0], Void.TYPE);
        } else {
            this.pendingItems.clear();
        }
    }

    public void applyPending(DiscoveryPresenter.DiscoveryView link) {
        if (PatchProxy.isSupport(new Object[]{link}, this, patchRedirect, false, "64299588e61736a9db0ffe1c1a985bd8", 4611686018427387904L, new Class[]{DiscoveryPresenter.DiscoveryView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{link}, this, patchRedirect, false, "64299588e61736a9db0ffe1c1a985bd8", new Class[]{DiscoveryPresenter.DiscoveryView.class}, Void.TYPE);
        } else if (!this.pendingItems.isEmpty()) {
            this.items.clear();
            // The view is notified after items is cleared but before it is refilled, so getCount
            // returns 0 if the view reads it during this callback.
            link.onLoadFinished(false);
            this.items.addAll(this.pendingItems);
            this.pendingItems.clear();
            // Sorting uses DiscoveryEntity's own compareTo, which fixes the final order of items.
            Collections.sort(this.items);
            // Deduplication runs after sorting, so of two equal entries the one that sorts first
            // is kept.
            removeDuplicates();
        }
    }

    // Keeps the first of each group of equal entries, then swaps the lists so pendingItems ends up empty.
    private void removeDuplicates() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4146baead4039b702fd70711352a1ce7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4146baead4039b702fd70711352a1ce7", new Class[0], Void.TYPE);
            return;
        }
        // pendingItems is reused as the output list; applyPending has already emptied it, and this
        // clear covers any other caller.
        this.pendingItems.clear();
        // Each entry is compared with every kept entry, not only its neighbour, so equal entries
        // need not be adjacent: sorted [A, B, A2] with A.equals(A2) keeps [A, B]. The cost grows
        // with the square of the list size.
        for (DiscoveryEntity entity : this.items) {
            boolean exists = false;
            Iterator<DiscoveryEntity> iterator = this.pendingItems.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    if (iterator.next().equals(entity)) {
                        exists = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (!exists) {
                this.pendingItems.add(entity);
            }
        }
        // Swapping the references avoids copying; the old items list becomes the empty
        // pendingItems for the next load.
        List<DiscoveryEntity> temp = this.items;
        this.items = this.pendingItems;
        this.pendingItems = temp;
        this.pendingItems.clear();
    }

    public void addItem(BannerEntity banner) {
        if (PatchProxy.isSupport(new Object[]{banner}, this, patchRedirect, false, "8dd8281a5321a67f3ff70227d5f050c0", 4611686018427387904L, new Class[]{BannerEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{banner}, this, patchRedirect, false, "8dd8281a5321a67f3ff70227d5f050c0", new Class[]{BannerEntity.class}, Void.TYPE);
        } else if (banner != null) {
            this.pendingItems.add(banner);
        }
    }

    public void setMovies(List<MYMovie> movies) {
        if (PatchProxy.isSupport(new Object[]{movies}, this, patchRedirect, false, "bd3dc17fcabb71afa2832217e81309f3", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movies}, this, patchRedirect, false, "bd3dc17fcabb71afa2832217e81309f3", new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Both movie setters fill the same staged MovieListEntity, so calling setMovies and
        // setRecommendedMovies in either order gives one section holding both lists; only the
        // first call adds it.
        MovieListEntity section = findMovieSection();
        if (section == null) {
            section = new MovieListEntity();
            this.pendingItems.add(section);
        }
        // Overwrites any earlier hotMovies on that section; the list is stored as given, null
        // included.
        section.hotMovies = movies;
    }

    public void setRecommendedMovies(List<MYMovie> movies) {
        if (PatchProxy.isSupport(new Object[]{movies}, this, patchRedirect, false, "2cebb8ba80ad06b2c06232f7115d3427", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movies}, this, patchRedirect, false, "2cebb8ba80ad06b2c06232f7115d3427", new Class[]{List.class}, Void.TYPE);
            return;
        }
        MovieListEntity section = findMovieSection();
        if (section == null) {
            section = new MovieListEntity();
            this.pendingItems.add(section);
        }
        // Sets only upcomingMovies, leaving hotMovies from setMovies intact.
        section.upcomingMovies = movies;
    }

    public void addItem(DrareVelAdEntity ad) {
        if (PatchProxy.isSupport(new Object[]{ad}, this, patchRedirect, false, "4c33808dae97f18c1d4c857e39e6fc02", 4611686018427387904L, new Class[]{DrareVelAdEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ad}, this, patchRedirect, false, "4c33808dae97f18c1d4c857e39e6fc02", new Class[]{DrareVelAdEntity.class}, Void.TYPE);
        } else if (ad != null) {
            this.pendingItems.add(ad);
        }
    }

    public void addItem(ShowCategoryEntity shows) {
        if (PatchProxy.isSupport(new Object[]{shows}, this, patchRedirect, false, "fc567855afca4ba106fee7badaef77d0", 4611686018427387904L, new Class[]{ShowCategoryEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shows}, this, patchRedirect, false, "fc567855afca4ba106fee7badaef77d0", new Class[]{ShowCategoryEntity.class}, Void.TYPE);
        } else if (shows != null) {
            this.pendingItems.add(shows);
        }
    }

    /**
     * The typed overloads above behave the same way; which one runs is chosen by the argument's
     * static type at compile time.
     */
    public void addItem(DiscoveryEntity item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "52606e48c50a8335ee9fae0c05af5ee4", 4611686018427387904L, new Class[]{DiscoveryEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "52606e48c50a8335ee9fae0c05af5ee4", new Class[]{DiscoveryEntity.class}, Void.TYPE);
        } else if (item != null) {
            this.pendingItems.add(item);
        }
    }

    private MovieListEntity findMovieSection() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8bf86ebd55cf3d7b66af3a051b276bd6", 4611686018427387904L, new Class[0], MovieListEntity.class)) {
            return (MovieListEntity) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8bf86ebd55cf3d7b66af3a051b276bd6", new Class[0], MovieListEntity.class);
        }
        // Searches pendingItems only, so a section already applied to items is not reused and the
        // next load creates a new one; the first match is returned.
        for (DiscoveryEntity discoveryEntity : this.pendingItems) {
            if (discoveryEntity instanceof MovieListEntity) {
                return (MovieListEntity) discoveryEntity;
            }
        }
        return null;
    }

    public int getCount() {
        // Counts applied entries; staged entries are not included until applyPending.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ed78d91819e20afcdad95995b5ba0944", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ed78d91819e20afcdad95995b5ba0944", new Class[0], Integer.TYPE)).intValue() : this.items.size();
    }

    public DiscoveryEntity getItem(int pos) {
        // Reads items and throws IndexOutOfBoundsException when pos is outside 0 to getCount() -
        // 1.
        return PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, patchRedirect, false, "ce5cabd921ae31cc27ecbbd42d2b6707", 4611686018427387904L, new Class[]{Integer.TYPE}, DiscoveryEntity.class) ? (DiscoveryEntity) PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, patchRedirect, false, "ce5cabd921ae31cc27ecbbd42d2b6707", new Class[]{Integer.TYPE}, DiscoveryEntity.class) : this.items.get(pos);
    }

    public DiscoveryEntity removeItem(int index) {
        // Removes from items directly, shifting later entries down by one, and returns the removed
        // entry.
        return PatchProxy.isSupport(new Object[]{new Integer(index)}, this, patchRedirect, false, "b1cf27d4919003b54a9298c2351a31ac", 4611686018427387904L, new Class[]{Integer.TYPE}, DiscoveryEntity.class) ? (DiscoveryEntity) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, patchRedirect, false, "b1cf27d4919003b54a9298c2351a31ac", new Class[]{Integer.TYPE}, DiscoveryEntity.class) : this.items.remove(index);
    }

    public int indexOfNotice() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9c4592b924f80d6976e5b33ebcc357ad", 4611686018427387904L, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9c4592b924f80d6976e5b33ebcc357ad", new Class[0], Integer.TYPE)).intValue();
        }
        // Returns the position of the first DramaListEntity in items, or -1 if there is none or
        // items is empty; for example, items [BannerEntity, MovieListEntity, DramaListEntity]
        // gives 2.
        int n = getCount();
        for (int i = 0; i < n; i++) {
            // Goes through getItem, so a patched getItem also changes what this search sees.
            DiscoveryEntity item = getItem(i);
            if (item instanceof DramaListEntity) {
                return i;
            }
        }
        return -1;
    }
}
