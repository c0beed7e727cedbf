package pl.torrotec.videocado.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.firebase.database.s;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.x;
import com.raizlabs.android.dbflow.e.a.y;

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
			positionListener.onProgressChanged2(i);
		}
	}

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

	public void addSyncListener(final SyncListener listener) {
		syncListeners.add(listener);
		if (syncListeners.size() >= 4) {
			startSync();
		}
	}

	public void addLibraryListener(final LibraryListener listener) {
		libraryListeners.add(listener);
	}

	public void removeListener(final Object listener) {
		positionListeners.remove(listener);
		syncListeners.remove(listener);
		libraryListeners.remove(listener);
	}

	@UiThread
	void loadFromDatabase(boolean updateSyncTime) {
		if (!hasData()) {
			startSync();
		} else {
			if (updateSyncTime) {
				prefs.edit().lastSyncTime().put(System.currentTimeMillis()).apply();
			}
			if (currentCategory == null) {
				currentCategory = y.a().a(WatchCategory.class).e();
			}
			for (SyncListener syncListener : syncListeners) {
				syncListener.onDataReady();
			}
		}
	}

	public void setWatchedFilter(boolean newValue) {
		if (watchedFilter != newValue) {
			watchedFilter = newValue;
			for (LibraryListener libraryListener : libraryListeners) {
				libraryListener.onFilterChanged();
			}
		}
	}

	boolean hasData() {
		try {
			List<WatchItem> itemList = y.a().a(WatchItem.class).d();
			List<WatchCategory> categoryList = y.a().a(WatchCategory.class).d();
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
			notifySyncFinished();
		} else if (hasData() && (System.currentTimeMillis() - prefs.lastSyncTime().get() < 6 * 3600000)) {
			loadFromDatabase(false);
		} else {
			lastSyncStart = System.currentTimeMillis();
			final ArrayList<String> categoryNames = new ArrayList<>();
			final com.raizlabs.android.dbflow.config.c flowConfig = FlowManager.c(AppConstants.class);
			final com.google.firebase.database.e database = com.google.firebase.database.g.a().c();

			List<WatchItem> favouriteItems = y.a().a(WatchItem.class)
			                                          .a(WatchItem_Table.favourite.a(true)).d();
			final ArrayList<String> favourites = new ArrayList<>();
			if (favouriteItems.size() > 0) {
				for (WatchItem favouriteItem : favouriteItems) {
					favourites.add(favouriteItem.getId());
				}
			}
			List<WatchItem> watchedItems = y.a().a(WatchItem.class)
			                                          .a(WatchItem_Table.watched.a(true)).d();
			final ArrayList<String> watched = new ArrayList<>();
			if (watchedItems.size() > 0) {
				for (WatchItem watchedItem : watchedItems) {
					watched.add(watchedItem.getId());
				}
			}

			//category
			fetchCategories(flowConfig, database, categoryNames, favourites, watched);
		}
	}

	private void fetchCategories(final com.raizlabs.android.dbflow.config.c flowConfig,
	                             final com.google.firebase.database.e database,
	                             final ArrayList<String> categoryNames,
	                             final List<String> favourites,
	                             final List<String> watched) {
		database.a("categories").b(new s() {
			@Override
			public void a(com.google.firebase.database.b dataSnapshot) {
				List<WatchCategory> categories = new ArrayList<>();
				com.raizlabs.android.dbflow.e.a.j.a(WatchCategory.class, new x[0]);
				for (com.google.firebase.database.b categorySnapshot : dataSnapshot.g()) {
					try {
						categoryNames.add(categorySnapshot.f());
						WatchCategory category = categorySnapshot.a(WatchCategory.class);
						category.setName(categorySnapshot.f());
						categories.add(category);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				com.raizlabs.android.dbflow.f.b.a.c transaction =
						com.raizlabs.android.dbflow.f.b.a.c.b(FlowManager.l(WatchCategory.class))
						                      .a(categories).a();
				flowConfig
						.a(transaction)
						.a(new com.raizlabs.android.dbflow.f.b.a.j.b() {
							@Override
							public void a(@NonNull com.raizlabs.android.dbflow.f.b.a.j transaction, @NonNull Throwable error) {
								notifySyncFinished();
							}
						})
						.a(new com.raizlabs.android.dbflow.f.b.a.j.c() {
							@Override
							public void a(@NonNull com.raizlabs.android.dbflow.f.b.a.j transaction) {
								fetchVideos(flowConfig, database, categoryNames, favourites, watched);
							}

						}).b();
			}

			@Override
			public void a(com.google.firebase.database.c databaseError) {
				notifySyncFinished();
			}
		});
	}

	private void fetchVideos(final com.raizlabs.android.dbflow.config.c flowConfig,
	                         final com.google.firebase.database.e database,
	                         final ArrayList<String> categoryNames,
	                         final List<String> favourites,
	                         final List<String> watched) {
		//video
		database.a("videos").b(new s() {
			@Override
			public void a(com.google.firebase.database.b dataSnapshot) {
				List<WatchItem> items = new ArrayList<>();
				com.raizlabs.android.dbflow.e.a.j.a(WatchItem.class, new x[0]);
				for (String categoryName : categoryNames) {
					com.google.firebase.database.b categoryVideos = dataSnapshot.a(categoryName);
					for (com.google.firebase.database.b video : categoryVideos.g()) {
						try {
							WatchItem item = video.a(WatchItem.class);
							item.setCategory(categoryName);
							item.setId(video.f());
							item.setWatched(watched.contains(video.f()));
							item.setFavourite(favourites.contains(video.f()));
							items.add(item);
						} catch (Exception e) {
							Log.d("errorxxx", "err: " + video.f());
							e.printStackTrace();
						}
					}
				}
				com.raizlabs.android.dbflow.f.b.a.c transaction =
						com.raizlabs.android.dbflow.f.b.a.c.b(FlowManager.l(WatchItem.class))
						                      .a(items).a();
				flowConfig
						.a(transaction)
						.a(new com.raizlabs.android.dbflow.f.b.a.j.b() {
							@Override
							public void a(@NonNull com.raizlabs.android.dbflow.f.b.a.j transaction, @NonNull Throwable error) {
								notifySyncFinished();
							}
						})
						.a(new com.raizlabs.android.dbflow.f.b.a.j.c() {
							@Override
							public void a(@NonNull com.raizlabs.android.dbflow.f.b.a.j transaction) {
								loadFromDatabase(true);
							}

						}).b();
			}

			@Override
			public void a(com.google.firebase.database.c databaseError) {
				notifySyncFinished();
			}
		});
	}

	@UiThread
	void notifySyncFinished() {
		for (SyncListener syncListener : syncListeners) {
			syncListener.onSyncFailed();
		}
	}

	public List<WatchCategory> getCategories() {
		return y.a()
		                .a(WatchCategory.class)
		                .a(WatchCategory_Table.order, true)
		                .d();
	}

	public WatchItem pickRandomItem() {
		WatchItem item = null;
		try {
			if (currentCategory == null) {
				return null;
			}
			long count = 0;
			// category 666 draws from all unwatched videos
			if (currentCategory.getId() == 666) {
				count = y.b().a(WatchItem.class)
				         .a(WatchItem_Table.watched.a(false)).l();
			} else {
				count = y.b().a(WatchItem.class)
				         .a(WatchItem_Table.category.a(currentCategory.getName()))
				         .a(WatchItem_Table.watched.a(false)).l();
			}
			int randomIndex = random.nextInt((int) count);
			if (currentCategory.getId() == 666) {
				item = y.a()
				                .a(WatchItem.class)
				                .a(WatchItem_Table.watched.a(false))
				                .b(randomIndex).a(1).e();
			} else {
				item = y.a()
				                .a(WatchItem.class)
				                .a(WatchItem_Table.category.a(currentCategory.getName()))
				                .a(WatchItem_Table.watched.a(false))
				                .b(randomIndex).a(1).e();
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

	public void toggleFavourite() {
		if (getCurrentItem() != null) {
			getCurrentItem().setFavourite(!getCurrentItem().isFavourite());
			getCurrentItem().setWatched(true);
			FlowManager.c(AppConstants.class)
			           .a(com.raizlabs.android.dbflow.f.b.a.c.c(FlowManager.l(WatchItem.class))
			                        .a(getCurrentItem()).a())
			           .a(new com.raizlabs.android.dbflow.f.b.a.j.c() {
				           @Override
				           public void a(@NonNull com.raizlabs.android.dbflow.f.b.a.j transaction) {
					           for (LibraryListener libraryListener : libraryListeners) {
						           libraryListener.onFavouriteToggled();
					           }
				           }
			           }).a().f();
		}
	}

	public void markWatched() {
		if (getCurrentItem() != null) {
			getCurrentItem().setWatched(true);
			FlowManager.c(AppConstants.class)
			           .a(com.raizlabs.android.dbflow.f.b.a.c.c(FlowManager.l(WatchItem.class))
			                        .a(getCurrentItem()).a()).a().f();
		}
	}
}
