/*
 * Packs several dispose actions into one class: kind picks the action, and the untyped owner,
 * subject and state slots hold whatever that action casts them to. The first two constructors fix
 * kind at 1 and 2 with matching types. The third takes any kind, so its caller must pass objects
 * that fit the casts in dispose, or that call throws ClassCastException.
 */
package app.ui.compose;

import android.content.Context;

import app.collection.EntryMap;
import app.icons.Icons;
import app.navigation.NavBackStackEntry;
import app.navigation.NavigatorHolder;
import app.result.ResultHolder;
import app.result.ResultSink;
import app.runtime.BooleanStateHolder;
import app.runtime.DisposableHandle;
import app.view.ViewOwner;
import app.view.ViewState;

public final class DisposableEffectHandle implements DisposableHandle {
   public final int kind;
   public final Object subject;
   public final Object state;
   public final Object owner;

   public DisposableEffectHandle(ResultSink owner, ResultHolder state, Object subject) {
      this.kind = 1;
      this.owner = owner;
      this.state = state;
      this.subject = subject;
   }

   public DisposableEffectHandle(androidx.navigation.compose.n_2 subject, NavBackStackEntry state, EntryMap owner) {
      this.kind = 2;
      this.subject = subject;
      this.state = state;
      this.owner = owner;
   }

   public DisposableEffectHandle(Object owner, Object subject, Object state, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.subject = subject;
      this.state = state;
   }

   @Override
   public void dispose() {
      switch(this.kind) {
      // Kind 0 removes subject from both the EntryMap owner and the ListenerRegistry's listeners.
      case 0:
         ((EntryMap)this.owner).remove(this.subject);
         ((ListenerRegistry)this.state).listeners.remove(this.subject);
         return;
      // The held value goes to the sink, then subject leaves pending.
      case 1:
         ResultSink sink = (ResultSink)this.owner;
         ResultHolder holder = (ResultHolder)this.state;
         sink.accept(holder.value);
         holder.pending.remove(this.subject);
         return;
      // The entry is taken off the navigator's back stack, then out of the EntryMap.
      case 2:
         androidx.navigation.compose.n_2 navigator = (androidx.navigation.compose.n_2)this.subject;
         NavBackStackEntry entry = (NavBackStackEntry)this.state;
         NavigatorHolder backStack = navigator.getBackStack();
         backStack.remove(entry);
         EntryMap entries = (EntryMap)this.owner;
         entries.remove(entry);
         return;
      // Any kind other than 0, 1 or 2 ends up here. The owner is reset, and Icons.show then runs
      // with subject as the Context only when state holds true.
      default:
         ((ViewState)((ViewOwner)this.owner)).reset();
         if(((Boolean)((BooleanStateHolder)this.state).getValue()).booleanValue()) {
            Icons.show((Context)this.subject);
         }

      }
   }
}
