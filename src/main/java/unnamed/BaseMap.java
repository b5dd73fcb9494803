/*
 * Map base whose entrySet, keySet, size and values are final and forward to overridable hooks.
 * Subclasses must supply entries() and put. baseKeySet, baseSize and baseValues default to
 * AbstractMap's versions, which get their answers by walking entrySet and so end in entries().
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

@Since(version = "1.1")
public abstract class BaseMap<K, V> extends AbstractMap<K, V> implements Map<K, V>, MapExtension {
	protected BaseMap() {
		super();
	}

	/**
	 * @see AbstractMap#entrySet()
	 */
	public abstract Set entries();
	
	/**
	 * @see AbstractMap#keySet()
	 */
	public Set baseKeySet() {
		return super.keySet();
	}
	
	/**
	 * @see AbstractMap#size()
	 */
	public int baseSize() {
		return super.size();
	}
	
	/**
	 * @see AbstractMap#values()
	 */
	public Collection baseValues() {
		return super.values();
	}
	
	@Override
	@Beta
	abstract public V put(K key, V value);
	
	@Override
	public final Set<Entry<K, V>> entrySet() {
		return entries();
	}
	
	@Override
	public final Set<K> keySet() {
		return baseKeySet();
	}
	
	@Override
	public final int size() {
		return baseSize();
	}
	
	@Override
	public final Collection<V> values() {
		return baseValues();
	}
}
