/*
 * Defines the per-item-type contract used by MultiTypeAdapter: a subclass creates the view holder
 * from an inflater and parent, then fills that holder with one item of type T.
 */
package android.support.v7.widget;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * 一种条目的视图绑定：为类型为 T 的条目创建并填充 VH。
 * 通过 MultiTypeAdapter.register 按条目的类注册。
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
