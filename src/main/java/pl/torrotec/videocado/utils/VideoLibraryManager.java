/*
 * Keeps the local video catalogue in step with the Firebase tree and holds the browsing state:
 * current category, current item and watched filter. startSync chooses one of three paths: report
 * failure when there is no network, reuse the local tables when they are under six hours old, or
 * run a full refresh. A full refresh chains fetchCategories and then fetchVideos, and each wipes
 * and refills its table in an async transaction. Every path ends in loadFromDatabase, which
 * reports data ready, or in notifySyncFailed. Three listener lists broadcast progress, sync and
 * library events.
 */
package pl.torrotec.videocado.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import pl.torrotec.videocado.model.WatchCategory;
import pl.torrotec.videocado.model.WatchCategory_Table;
import pl.torrotec.videocado.model.WatchItem;
import pl.torrotec.videocado.model.WatchItem_Table;

@EBean (scope = EBean.Scope.Singleton)
public class VideoLibraryManager {

	public interface SyncListener {
		void onDataReady();

		void onSyncFailed();
	}

	public interface LibraryListener {
		void onCategoryChanged();

		void onFilterChanged();

		void onFavouriteToggled();
	}

	@RootContext Context context;

	// Supplies lastSyncTime, which startSync compares with the six-hour window and
	// loadFromDatabase stamps after a full refresh.
	@Pref SyncPreferencesHelper prefs;
	WatchCategory currentCategory = null;
	WatchItem currentItem = null;
	boolean watchedFilter = false;
	ArrayList<PositionListener> positionListeners = new ArrayList<>();
	ArrayList<SyncListener> syncListeners = new ArrayList<>();
	ArrayList<LibraryListener> libraryListeners = new ArrayList<>();
	Random random = new Random();
	long lastSyncStart = 0L;

	@AfterInject
	void init() {

	}

	public void notifyProgress(int i) {
		for (PositionListener positionListener : positionListeners) {
			positionListener.onProgressChanged(i);
		}
	}

	// Shifts non-random indices up by one before listeners see them, so index 0 arrives as 1;
	// random picks pass through unchanged.
	public void notifyIndexChanged(int index, boolean random) {
		if (!random) index += 1;
		for (PositionListener positionListener : positionListeners) {
			positionListener.onIndexChanged(index);
		}
	}

	public void setCurrentCategory(WatchCategory category) {
		currentCategory = category;
		for (LibraryListener libraryListener : libraryListeners) {
			libraryListener.onCategoryChanged();
		}
	}

	public void setCurrentItem(WatchItem currentItem) {
		this.currentItem = currentItem;
	}

	public void addPositionListener(final PositionListener listener) {
		positionListeners.add(listener);
	}

	// Triggers startSync only when the list holds four or more listeners after the addition. The
	// first three registrations just store the listener, and each later one starts another sync.
	public void addSyncListener(final SyncListener listener) {
		syncListeners.add(listener);
		if (syncListeners.size() >= 4) {
			startSync();
		}
	}

	public void addLibraryListener(final LibraryListener listener) {
		libraryListeners.add(listener);
	}

	// Takes any listener type and removes it from all three lists; lists that never held it are
	// left unchanged.
	public void removeListener(final Object listener) {
		positionListeners.remove(listener);
		syncListeners.remove(listener);
		libraryListeners.remove(listener);
	}

	// If either table is empty, starts a sync instead of reporting data. Otherwise it stamps the
	// sync time only when asked (after a full refresh), makes the first category row current if
	// none is chosen, and calls onDataReady on every SyncListener.
	@UiThread
	void loadFromDatabase(boolean updateSyncTime) {
		if (!hasData()) {
			startSync();
		} else {
			if (updateSyncTime) {
				prefs.edit().lastSyncTime().put(System.currentTimeMillis()).apply();
			}
			if (currentCategory == null) {
				currentCategory = SQLite.select().from(WatchCategory.class).querySingle();
			}
			for (SyncListener syncListener : syncListeners) {
				syncListener.onDataReady();
			}
		}
	}

	// Listeners hear only real changes, so setting the same value twice is silent.
	public void setWatchedFilter(boolean newValue) {
		if (watchedFilter != newValue) {
			watchedFilter = newValue;
			for (LibraryListener libraryListener : libraryListeners) {
				libraryListener.onFilterChanged();
			}
		}
	}

	// Returns true only when both tables hold at least one row. A query failure is logged and
	// treated as no data, which makes loadFromDatabase start a sync.
	boolean hasData() {
		try {
			List<WatchItem> itemList = SQLite.select().from(WatchItem.class).queryList();
			List<WatchCategory> categoryList = SQLite.select().from(WatchCategory.class).queryList();
			return categoryList != null
			       && categoryList.size() > 0
			       && itemList != null
			       && itemList.size() > 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	@Background
	public void startSync() {
		Log.d("player", "sync start");
		if (!AppUtils.isNetworkAvailable(context)) {
			notifySyncFailed();
		} else if (hasData() && (System.currentTimeMillis() - prefs.lastSyncTime().get() < 6 * 3600000)) {
			loadFromDatabase(false);
		} else {
			lastSyncStart = System.currentTimeMillis();
			final ArrayList<String> categoryNames = new ArrayList<>();
			final DatabaseDefinition databaseDefinition = FlowManager.getDatabase(AppConstants.class);
			final DatabaseReference database = FirebaseDatabase.getInstance().getReference();

			// Captures favourite and watched ids before fetchVideos wipes the item table, so these
			// flags can be reapplied by id to the freshly downloaded rows.
			List<WatchItem> favouriteItems = SQLite.select().from(WatchItem.class)
			                                          .where(WatchItem_Table.favourite.is(true)).queryList();
			final ArrayList<String> favourites = new ArrayList<>();
			if (favouriteItems.size() > 0) {
				for (WatchItem favouriteItem : favouriteItems) {
					favourites.add(favouriteItem.getId());
				}
			}
			List<WatchItem> watchedItems = SQLite.select().from(WatchItem.class)
			                                          .where(WatchItem_Table.watched.is(true)).queryList();
			final ArrayList<String> watched = new ArrayList<>();
			if (watchedItems.size() > 0) {
				for (WatchItem watchedItem : watchedItems) {
					watched.add(watchedItem.getId());
				}
			}

			//category
			fetchCategories(databaseDefinition, database, categoryNames, favourites, watched);
		}
	}

	private void fetchCategories(final DatabaseDefinition databaseDefinition,
	                             final DatabaseReference database,
	                             final ArrayList<String> categoryNames,
	                             final List<String> favourites,
	                             final List<String> watched) {
		database.child("categories").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				List<WatchCategory> categories = new ArrayList<>();
				// Deletes the old categories before inserting the new ones, so the refreshed table
				// holds only downloaded rows.
				Delete.table(WatchCategory.class);
				for (DataSnapshot categorySnapshot : dataSnapshot.getChildren()) {
					try {
						// Records the key before parsing, so a category whose value fails to parse
						// is left out of the table but its videos are still fetched by name.
						categoryNames.add(categorySnapshot.getKey());
						WatchCategory category = categorySnapshot.getValue(WatchCategory.class);
						category.setName(categorySnapshot.getKey());
						categories.add(category);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				FastStoreModelTransaction transaction =
						FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(WatchCategory.class))
						                      .addAll(categories).build();
				databaseDefinition
						.beginTransactionAsync(transaction)
						.error(new Transaction.Error() {
							@Override
							public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
								notifySyncFailed();
							}
						})
						.success(new Transaction.Success() {
							@Override
							public void onSuccess(@NonNull Transaction transaction) {
								// Fetches videos only after the categories are stored, and only
								// for the names collected above.
								fetchVideos(databaseDefinition, database, categoryNames, favourites, watched);
							}

						}).execute();
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				notifySyncFailed();
			}
		});
	}

	private void fetchVideos(final DatabaseDefinition databaseDefinition,
	                         final DatabaseReference database,
	                         final ArrayList<String> categoryNames,
	                         final List<String> favourites,
	                         final List<String> watched) {
		//video
		database.child("videos").addListenerForSingleValueEvent(new ValueEventListener() {
			@Override
			public void onDataChange(DataSnapshot dataSnapshot) {
				List<WatchItem> items = new ArrayList<>();
				Delete.table(WatchItem.class);
				// Reads videos per category under videos/<name>, so entries under names missing
				// from categories are never loaded.
				for (String categoryName : categoryNames) {
					DataSnapshot categoryVideos = dataSnapshot.child(categoryName);
					for (DataSnapshot video : categoryVideos.getChildren()) {
						try {
							WatchItem item = video.getValue(WatchItem.class);
							item.setCategory(categoryName);
							item.setId(video.getKey());
							// Takes the flags from the ids captured in startSync, so a video whose
							// key is unchanged keeps its watched and favourite state.
							item.setWatched(watched.contains(video.getKey()));
							item.setFavourite(favourites.contains(video.getKey()));
							items.add(item);
						} catch (Exception e) {
							// Logs a failing entry with its key and skips it; the rest of the
							// category continues.
							Log.d("errorxxx", "err: " + video.getKey());
							e.printStackTrace();
						}
					}
				}
				FastStoreModelTransaction transaction =
						FastStoreModelTransaction.insertBuilder(FlowManager.getModelAdapter(WatchItem.class))
						                      .addAll(items).build();
				databaseDefinition
						.beginTransactionAsync(transaction)
						.error(new Transaction.Error() {
							@Override
							public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
								notifySyncFailed();
							}
						})
						.success(new Transaction.Success() {
							@Override
							public void onSuccess(@NonNull Transaction transaction) {
								// Passing true stamps lastSyncTime, which starts a new six-hour
								// window.
								loadFromDatabase(true);
							}

						}).execute();
			}

			@Override
			public void onCancelled(DatabaseError databaseError) {
				notifySyncFailed();
			}
		});
	}

	// Reports failure to every SyncListener. It is reached when there is no network, a Firebase
	// read is cancelled or an insert transaction fails.
	@UiThread
	void notifySyncFailed() {
		for (SyncListener syncListener : syncListeners) {
			syncListener.onSyncFailed();
		}
	}

	// Returns the categories ordered ascending by their order column.
	public List<WatchCategory> getCategories() {
		return SQLite.select()
		                .from(WatchCategory.class)
		                .orderBy(WatchCategory_Table.order, true)
		                .queryList();
	}

	// Counts the unwatched candidates, draws a random offset in [0, count), fetches the single row
	// at that offset with the same filter and makes it current. For example, with 5 unwatched
	// items nextInt(5) might return 3, giving the fourth matching row. With no current category it
	// returns null. With zero candidates nextInt(0) throws; the catch logs it and null is returned
	// without changing the current item.
	public WatchItem pickRandomItem() {
		WatchItem item = null;
		try {
			if (currentCategory == null) {
				return null;
			}
			long count = 0;
			// category 666 draws from all unwatched videos
			if (currentCategory.getId() == 666) {
				count = SQLite.selectCountOf().from(WatchItem.class)
				         .where(WatchItem_Table.watched.is(false)).count();
			} else {
				count = SQLite.selectCountOf().from(WatchItem.class)
				         .where(WatchItem_Table.category.is(currentCategory.getName()))
				         .and(WatchItem_Table.watched.is(false)).count();
			}
			int randomIndex = random.nextInt((int) count);
			if (currentCategory.getId() == 666) {
				item = SQLite.select()
				                .from(WatchItem.class)
				                .where(WatchItem_Table.watched.is(false))
				                .offset(randomIndex).limit(1).querySingle();
			} else {
				item = SQLite.select()
				                .from(WatchItem.class)
				                .where(WatchItem_Table.category.is(currentCategory.getName()))
				                .and(WatchItem_Table.watched.is(false))
				                .offset(randomIndex).limit(1).querySingle();
			}
			setCurrentItem(item);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return item;
	}

	public WatchCategory getCurrentCategory() {
		return currentCategory;
	}

	public boolean isWatchedFilter() {
		return watchedFilter;
	}

	public WatchItem getCurrentItem() {
		return currentItem;
	}

	// Flips favourite and also marks the item watched, then updates the row asynchronously. The
	// in-memory item changes at once, but LibraryListeners get onFavouriteToggled only after the
	// update succeeds.
	public void toggleFavourite() {
		if (getCurrentItem() != null) {
			getCurrentItem().setFavourite(!getCurrentItem().isFavourite());
			getCurrentItem().setWatched(true);
			FlowManager.getDatabase(AppConstants.class)
			           .beginTransactionAsync(FastStoreModelTransaction.updateBuilder(FlowManager.getModelAdapter(WatchItem.class))
			                        .add(getCurrentItem()).build())
			           .success(new Transaction.Success() {
				           @Override
				           public void onSuccess(@NonNull Transaction transaction) {
					           for (LibraryListener libraryListener : libraryListeners) {
						           libraryListener.onFavouriteToggled();
					           }
				           }
			           }).build().execute();
		}
	}

	// Updates the row asynchronously without notifying any listener.
	public void markWatched() {
		if (getCurrentItem() != null) {
			getCurrentItem().setWatched(true);
			FlowManager.getDatabase(AppConstants.class)
			           .beginTransactionAsync(FastStoreModelTransaction.updateBuilder(FlowManager.getModelAdapter(WatchItem.class))
			                        .add(getCurrentItem()).build()).build().execute();
		}
	}
}
