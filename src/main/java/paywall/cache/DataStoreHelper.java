/*
 * Builds one preference data store per helper and runs blocking coroutines against it. The
 * constructor first assembles callbacks, a migrations provider and a coroutine scope, and passes
 * them to a holder. If the holder has no store yet, it builds one inside a synchronized block from
 * the application context, file-backed storage and the migrations. The resulting store ends up in
 * dataStore. runInDataStore and readValue each start one coroutine and make the calling thread
 * wait for it.
 */
package paywall.cache;

import android.content.Context;

import androidx.lifecycle.i0_2;

import com.google.android.gms.internal.ads.tw0;

import cont.EmptyContext;

import coroutine.CoroutineLauncher;
import coroutine.DispatcherHolder;
import coroutine.ParentJob;

import datastore.DataStore;
import datastore.FileStorage;
import datastore.SingleProcessStore;
import datastore.StorageDefaults;

import app.dispatch.SuspendStateMachine;

import dispatchers.DefaultDispatcher;
import dispatchers.SharedDispatcher;

import functions.UnaryLambda;

import helpers.FileProducer;
import app.compose.image.ImageHelper;
import helpers.Lists;

import java.util.List;

import jvm.Intrinsics;
import jvm.PropertyReferenceImpl;
import jvm.ReceiverHolder;
import jvm.ReflectionFactory;

import lambdas.ProducerLambda;

import app.coroutine.CoroutineTask;

import prefs.PreferenceEditor;
import prefs.PreferenceKey;
import prefs.PreferenceSerializer;
import prefs.PreferenceStore;

import providers.HelperCallback;
import providers.MigrationsProvider;

import reflect.PropertyRef;

import scope.ScopeImpl;

import app.core.ServiceDelegate;

public final class DataStoreHelper {

    /**
     * Holds one property reference, for dataStore with its getter signature. The constructor reads
     * element 0 only to null-check it.
     */
    public static final PropertyRef[] PROPERTIES;

    public final String name;

    public final ThreadLocal localState;

    public final DataStore dataStore;

    static {
        PropertyReferenceImpl property = new PropertyReferenceImpl(ReceiverHolder.NONE, DataStoreHelper.class, "dataStore",
                "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
        ReflectionFactory.INSTANCE.getClass();
        PROPERTIES = new PropertyRef[]{property};
    }

    public DataStoreHelper(Context context, String name) {
        Intrinsics.g(context, "context");
        Intrinsics.g(name, "name");
        // name and localState are assigned before this is handed to the callback and migrations
        // provider below, so both are set when they see it; dataStore stays null until the last
        // line.
        this.name = name;
        this.localState = new ThreadLocal<>();
        HelperCallback callback = new HelperCallback(1, this);
        ServiceDelegate service = new ServiceDelegate(2, callback);
        UnaryLambda migrationsProvider = new MigrationsProvider(5, this);
        DefaultDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        SharedDispatcher dispatcher = SharedDispatcher.INSTANCE;
        ParentJob job = CoroutineLauncher.supervisorJob();
        dispatcher.getClass();
        // Each helper gets a new job combined with the shared dispatcher, so the scope given to
        // the holder and store is new per instance.
        ScopeImpl scope = CoroutineLauncher.scopeOf(ImageHelper.combine(dispatcher, job));
        tw0 holder = new tw0(name, service, migrationsProvider, scope);
        Intrinsics.g(PROPERTIES[0], "property");
        PreferenceStore store = (PreferenceStore) holder.c;
        if (store == null) {
            // Built once per holder; the lock keeps concurrent callers from creating two stores.
            synchronized (holder.d) {
                // Checked again under the lock because another thread may have stored one after
                // the unlocked read; in that case the existing store is reused.
                if ((PreferenceStore) holder.c == null) {
                    // The constructor's context serves only to reach the application context,
                    // which alone is passed to the migrations provider and the file producer.
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.f(applicationContext, "applicationContext");
                    List migrations = (List) migrationsProvider.invoke(applicationContext);
                    FileProducer producer = new FileProducer(applicationContext, 8, holder);
                    Intrinsics.g(migrations, "migrations");
                    Object storageState = FileStorage.sharedState;
                    PreferenceSerializer serializer = PreferenceSerializer.INSTANCE;
                    ProducerLambda producerLambda = new ProducerLambda(3, producer);
                    StorageDefaults defaults = StorageDefaults.INSTANCE;
                    FileStorage storage = new FileStorage(serializer, defaults, producerLambda);
                    // The migrations become the single entry of the initializer list handed to the
                    // single-process store.
                    List initializers = Lists.singleton(new CoroutineTask(migrations, null, 12));
                    SingleProcessStore singleProcessStore = new SingleProcessStore(storage, initializers, service, scope);
                    PreferenceStore inner = new PreferenceStore(singleProcessStore);
                    // The single-process store is wrapped in PreferenceStore twice, and only the
                    // outer wrapper is kept and later becomes dataStore.
                    holder.c = new PreferenceStore(inner);
                }
                store = (PreferenceStore) holder.c;
                Intrinsics.d(store);
            }
        }
        this.dataStore = store;
    }

    /**
     * Runs {@code block} against the data store and blocks until it has finished.
     */
    public final void runInDataStore(UnaryLambda block) {
        i0_2 action = new i0_2(this, block, null, 22);
        // The action's result is cast to PreferenceEditor and then dropped, so the caller gets
        // nothing back.
        PreferenceEditor editor = (PreferenceEditor) CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, action);
    }

    /**
     * Runs a blocking coroutine for {@code key} with the given value and returns its result.
     */
    public final Object readValue(PreferenceKey key, Long l10) {
        // The Long is not checked before the coroutine is built and may be null; whatever the
        // coroutine yields is returned unchanged.
        Intrinsics.g(key, "key");
        SuspendStateMachine suspendStateMachine = new SuspendStateMachine(this, key, l10, null, 17);
        return CoroutineLauncher.runBlocking(EmptyContext.INSTANCE, suspendStateMachine);
    }
}
