/*
 * Size-bounded bitmap cache kept in access order, so the entry touched least recently is the
 * eldest. Each put and putAll stores first and then trims, evicting eldest entries until the
 * summed size is at most maxSize. The null key is refused by get, put, putAll, remove and
 * containsKey, which leaves it free for the trim's marker entry.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BitmapLruCache<K> extends LinkedHashMap<K, Bitmap> {

	private final long maxSize;
	private boolean evicting;

	public BitmapLruCache(long maxSize) {
		// Initial capacity 32 and load factor 0.75; true selects access order, so get also moves
		// an entry to the newest end.
		super(32, (float) 0.75, true);
		this.maxSize = maxSize;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry<K, Bitmap> eldest) {
		// True only while trimToSize inserts its marker, so ordinary puts never evict.
		return evicting;
	}

	private void trimToSize() {
		while (true) {
			Iterator<Bitmap> iterator = values().iterator();
			long size = 0;

			while (iterator.hasNext()) {
				Bitmap b = iterator.next();
				// A 100 by 50 bitmap counts 100*50*4 = 20000, four bytes per pixel whatever its
				// config; values must be non-null because their sizes are read here.
				size += b.getHeight() * b.getWidth() * 4L;
			}

			// A single bitmap larger than maxSize is evicted as well, even the one just put.
			if (size > maxSize) {
				// inserting a null key while evicting makes the map drop its eldest entry
				super.remove(null);
				evicting = true;
				try {
					super.put(null, null);
				} finally {
					evicting = false;
				}
				super.remove(null);
			} else {
				return;
			}
		}
	}

	private static NullPointerException nullKeyException() {
		return new NullPointerException("Key is null");
	}

	@Override
	public final Bitmap get(Object key) {
		if (key == null) {
			throw nullKeyException();
		}
		return super.get(key);
	}

	@Override
	public final Bitmap put(K key, Bitmap value) {
		return putInternal(key, value);
	}

	@Override
	public final Bitmap remove(Object key) {
		if (key == null) {
			throw nullKeyException();
		}
		return super.remove(key);
	}

	private Bitmap putInternal(K key, Bitmap value) {
		if (key == null) {
			throw nullKeyException();
		}
		try {
			return super.put(key, value);
		} finally {
			trimToSize();
		}
	}

	@Override
	public final void putAll(Map<? extends K, ? extends Bitmap> map) {
		if (map.containsKey(null)) {
			throw nullKeyException();
		}
		try {
			super.putAll(map);
		} finally {
			trimToSize();
		}
	}

	@Override
	public final boolean containsKey(Object key) {
		if (key == null) {
			throw nullKeyException();
		}
		return super.containsKey(key);
	}
}
