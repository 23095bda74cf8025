/*
 * Routes each list item to a binder chosen by the item's runtime class. register fills a
 * class-to-index map and a binder list, and the list indexes double as RecyclerView view types.
 * getItemViewType resolves an item's class to an index, and onCreateViewHolder and
 * onBindViewHolder then look up the binder by that index. Binders must be registered before the
 * list is shown, because an item whose class resolves to nothing throws.
 */
package android.support.v7.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多类型列表的 Adapter：每个条目交给按其类注册的 ItemViewBinder；
 * 先找条目自身的类，再找最近的已注册父类或接口。视图类型即 binder 的序号。
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Maps a registered class to an index into mBinders; that index is the view type.
     */
    private final Map<Class<?>, Integer> mTypes = new HashMap<>();
    private final List<ItemViewBinder<?, ?>> mBinders = new ArrayList<>();
    private List<?> mItems = Collections.emptyList();

    public MultiTypeAdapter() {
    }

    /**
     * 为 clazz 的条目注册 binder。同一个类再次注册时替换原 binder；
     * 新 binder 与原来的不是同一个类时另占一个视图类型，旧的 ViewHolder 不会交给它。
     */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        Integer type = mTypes.get(clazz);
        // Replaces in place only when the same binder class is given again. For example,
        // registering a different binder class for a class already at type 0 appends it as type 1
        // and remaps the class. The old binder stays at index 0 for holders that were already
        // created with that type.
        if (type != null && mBinders.get(type).getClass() == binder.getClass()) {
            mBinders.set(type, binder);
        } else {
            mTypes.put(clazz, mBinders.size());
            mBinders.add(binder);
        }
    }

    /** 设置条目列表；保留该列表的引用，调用方修改它之后调用 notifyDataSetChanged 即可 */
    public void setItems(List<?> items) {
        mItems = items == null ? Collections.emptyList() : items;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        Integer type = findType(item.getClass());
        if (type == null) {
            throw new IllegalStateException("No ItemViewBinder registered for " + item.getClass().getName());
        }
        return type;
    }

    private Integer findType(Class<?> clazz) {
        // Walks up the superclass chain, checking each class before its interfaces, so an
        // interface of the item's own class is found before a registered superclass.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Integer type = mTypes.get(c);
            if (type == null) {
                type = findInterfaceType(c);
            }
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    /**
     * Searches declared interfaces depth-first in declaration order, including their
     * super-interfaces; the first match wins.
     */
    private Integer findInterfaceType(Class<?> clazz) {
        for (Class<?> i : clazz.getInterfaces()) {
            Integer type = mTypes.get(i);
            if (type == null) {
                type = findInterfaceType(i);
            }
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mBinders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked: it relies on the holder's view type having come from
        // getItemViewType for an item this binder accepts.
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) mBinders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, mItems.get(position));
    }
}
