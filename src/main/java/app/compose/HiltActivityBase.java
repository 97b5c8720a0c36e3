package app.compose;

import android.os.Bundle;

import androidx.lifecycle.a1_2;

import java.util.Objects;

import builders.ViewModelComponentBuilder;

import collect.KeySet;

import components.ComponentManagerHolder;

import di.FactoriesEntryPoint;
import app.di.HiltViewModelFactory;
import di.KeyedViewModelFactory;

import host.ContextListener;
import host.ViewModelLookup;

import modules.ViewModelComponentBuilderImpl;

import support.EntryHolder;
import support.StringResources;

public abstract class HiltActivityBase extends androidx.activity.r_2 implements ComponentManagerHolder {
    public volatile dagger.hilt.android.internal.managers.b_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.h_2 savedStateHandleHolder;

    public HiltActivityBase() {
        x(new ContextListener(this, 1));
    }

    /**
     * Double-checked lazy creation. The field is volatile, so a thread that sees it non-null also
     * sees a fully built manager.
     */
    public final dagger.hilt.android.internal.managers.b_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.b_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().d();
    }

    @Override
    public final a1_2 i() {
        // The default factory is kept and handed to the keyed factory with the key set.
        // requireNonNull fails fast if the superclass returns null.
        final a1_2 defaultFactory = super.i();
        HiltViewModelModule hiltViewModelModule = (HiltViewModelModule) StringResources.getEntryPoint(this, FactoriesEntryPoint.class);
        final KeySet viewModelClassKeys = hiltViewModelModule.viewModelClassKeys();
        final ViewModelComponentBuilderImpl builder = new ViewModelComponentBuilderImpl(hiltViewModelModule.component, hiltViewModelModule.savedStateHandleHolder);
        final EntryHolder holder = new EntryHolder(12, viewModelClassKeys, builder);
        return new KeyedViewModelFactory(viewModelClassKeys, Objects.requireNonNull(defaultFactory), (ViewModelComponentBuilder) holder.entry);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Skipped when the application holds no component manager, which leaves
        // savedStateHandleHolder null. onDestroy tolerates that.
        if (getApplication() instanceof ComponentManagerHolder) {
            final dagger.hilt.android.internal.managers.f_2 retainedManager = getComponentManager().o;
            final androidx.activity.r_2 activity = retainedManager.c;
            final dagger.hilt.android.internal.managers.h_2 holder = ((dagger.hilt.android.internal.managers.d_2) new ViewModelLookup(activity, new HiltViewModelFactory(1, retainedManager, retainedManager.m)).get(dagger.hilt.android.internal.managers.d_2.class)).e;
            this.savedStateHandleHolder = holder;
            // Only the first creation fills holder.a from j(). Later onCreate calls that reach the
            // same holder keep the existing value.
            if (holder.a == null) {
                holder.a = j();
            }
        }
    }

    @Override // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Clearing holder.a drops the value set in onCreate, so the holder no longer carries this
        // activity's value once it is destroyed.
        dagger.hilt.android.internal.managers.h_2 holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.a = null;
        }
    }
}
