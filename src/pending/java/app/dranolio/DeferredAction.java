/*
 * One Function0 type runs one of several deferred jobs, chosen by an integer kind and fed two
 * untyped values. The jobs pass a PIN to the start-tab presenter, build an actions loader, decode
 * an image into a Drawable and remove layout listeners. Others create a Retrofit service with a
 * per-type OkHttp client and report check-in and no-internet errors to Rx streams. Kind 7 hands a
 * kind 8 action over as the recipe for its client.
 */
package app.dranolio;

import app.actions.ui.ActionsLoader;
import retrofit2.CallAdapter;
import api.ApiService;
import app.award.view.BillItemHolder;
import androidx.viewbinding.ViewBindings;
import okio.BufferedSource;
import checkin.CheckInHandler;
import common.ClassKey;
import common.ResourceUtils;
import retrofit2.Converter;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import decoders.DecodeRequest;
import decoding.DecodeSource;
import decoding.HeaderListener;
import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import imageloader.ImageLoaders;
import imageloader.ImageSource;
import imaging.SourceFactory;
import interceptors.HeaderInterceptor;
import iterators.SwitchIterator;
import app.layout2.ServiceBundle;
import screens.ScreenFragment;
import services.ServiceFactory;
import services.ServiceType;
import sorting.ChildListProvider;
import streams.CloseUtils;
import kotlin.text.StringsKt;
import actions.TabActions;
import taps.MultiTapData;
import app.response.AppUtils;
import app.databinding.DranoLioBinding;
import com.elnono.base.data.errors.NoInternetException;
import com.elnono.base.data.errors.RetryCanceledException;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioFragment;
import app.checkin.CheckInManager;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import io.reactivex.SingleEmitter;
import io.reactivex.subjects.PublishSubject;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Ref;

/* Shared deferred callback; the work done depends on kind. */
public final class DeferredAction implements Function0 {

    /**
     * Selects the job in invoke. Values 0 to 10 have cases, and any other value loads a drawable.
     */
    public final int kind;

    /**
     * What first and second hold depends on kind, and invoke casts them with no check. A wrong
     * pairing therefore fails with ClassCastException when invoked, not when built.
     */
    public final Object first;

    public final Object second;

    /**
     * Arguments arrive as first, kind, second, not in field order; for example, kind 7 builds new
     * DeferredAction(factory, 8, type).
     */
    public DeferredAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Kind 0: first is the fragment and second its binding. A fragment without
                        // a holder makes this a no-op.
                        ChildListProvider holder = ((DranoLioFragment) this.first).startTabHolder;
                        if (holder != null) {
                            Editable text = ((DranoLioBinding) this.second).pinEditText.getText();
                            String str;
                            // The text is passed as it stands, with no length check, and a missing
                            // Editable sends an empty string.
                            if (text == null || (str = text.toString()) == null) {
                                str = "";
                            }
                            ((TabActions) ((OpenOrDranoLioFragment) holder.owner).getPresenter()).selectTab(str);
                        }
                        return Unit.INSTANCE;
                    }
                case 1:
                    ((TabActions) ((OpenOrDranoLioFragment) this.first).getPresenter())
                            .selectTab(((OpenOrDranoLioContract.StartTabError.DranoLioError) this.second).getPin());
                    return Unit.INSTANCE;
                case 2:
                    return ViewBindings.fromPair(new Pair((MultiTapData) this.first, (ClassKey) this.second));
                case 3:
                    return new ActionsLoader(((ScreenFragment) this.first).repository, (ServiceBundle) this.second);
                case 4:
                    {
                        Ref.BooleanRef sampled = (Ref.BooleanRef) this.second;
                        DecodeRequest request = (DecodeRequest) this.first;
                        // Kind 4: first is the decode request and second a mutable boolean box
                        // given to HeaderListener. Any change the listener makes is visible to
                        // whoever holds the box.
                        DecodeSource decodeSource = SourceFactory.create(request.input, request.config);
                        Throwable failure;
                        failed: {
                            ImageDecoder.Source source;
                            created: {
                                BufferedSource bufferedSource;
                                try {
                                    // A direct ImageDecoder source is preferred. The data is read
                                    // into memory only when this conversion gives null.
                                    source = AppUtils.toDecoderSource(decodeSource, request.options, true);
                                    if (source != null) {
                                        break created;
                                    }
                                    bufferedSource = decodeSource.openBuffered();
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                                ByteBuffer buffer;
                                try {
                                    // Requesting Long.MAX_VALUE bytes makes okio buffer the whole
                                    // stream, since it stops only at end of input. The buffered
                                    // size is then the full data length.
                                    bufferedSource.request(Long.MAX_VALUE);
                                    buffer = ByteBuffer.allocateDirect((int) bufferedSource.getBuffer().size());
                                    // Drains okio's buffer into the direct ByteBuffer until it is
                                    // empty. The flip that follows sets position 0 and the limit
                                    // to the bytes written (for example 5000 for a 5000-byte
                                    // stream), so the decoder reads from the start.
                                    while (!bufferedSource.getBuffer().exhausted()) {
                                        bufferedSource.getBuffer().read(buffer);
                                    }
                                    ((Buffer) buffer).flip();
                                } catch (Throwable e) {
                                    // On a read error, bufferedSource is closed with that error
                                    // through CloseUtils and the read error is rethrown. Whatever
                                    // escapes, the read error or one from closing, becomes
                                    // failure.
                                    try {
                                        throw e;
                                    } catch (Throwable rethrown) {
                                        try {
                                            CloseUtils.closeFinally(bufferedSource, e);
                                            throw rethrown;
                                        } catch (Throwable closeFailure) {
                                            failure = closeFailure;
                                            break failed;
                                        }
                                    }
                                }
                                try {
                                    // The bytes are now in the ByteBuffer, so the okio source is
                                    // closed before the decoder source wraps the buffer.
                                    bufferedSource.close();
                                    source = ImageDecoder.createSource(buffer);
                                } catch (Throwable e) {
                                    failure = e;
                                    break failed;
                                }
                            }
                            Drawable drawable;
                            try {
                                drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(request, sampled, 1));
                            } catch (Throwable e) {
                                failure = e;
                                break failed;
                            }
                            // Success closes decodeSource here. Every failure reaches the finally
                            // below, which closes it through ResourceUtils with the failure.
                            decodeSource.close();
                            return drawable;
                        }
                        try {
                            throw failure;
                        } finally {
                            ResourceUtils.closeFinally(decodeSource, failure);
                        }
                    }
                case 5:
                    ((View) this.first).getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this.second);
                    return Unit.INSTANCE;
                case 6:
                    ((LinearLayout) this.first).removeOnLayoutChangeListener((View.OnLayoutChangeListener) this.second);
                    return Unit.INSTANCE;
                case 7:
                    {
                        Class serviceClass = (Class) this.first;
                        // Kind 7: first is the service interface and second the factory. The loop
                        // takes the first ServiceType whose serviceClass equals that interface.
                        SwitchIterator iterator = new SwitchIterator(6, ServiceType.ENTRIES);
                        ServiceType type;
                        // Falls back to Api when no service type matches the requested class.
                        do {
                            if (!iterator.hasNext()) {
                                type = ServiceType.Api;
                                break;
                            }
                            type = (ServiceType) iterator.next();
                        } while (!type.serviceClass.equals(serviceClass));
                        ServiceFactory factory = (ServiceFactory) this.second;
                        String str;
                        // A base URL stored for the type wins, and a key mapped to null throws at
                        // requireNonNull. Otherwise every {{service_name}} in the template,
                        // matched case-sensitively, becomes the type's serviceName; for example,
                        // a/{{service_name}}/ with pay gives a/pay/.
                        if (factory.baseUrls.containsKey(type)) {
                            Object url = factory.baseUrls.get(type);
                            Objects.requireNonNull(url);
                            str = (String) url;
                        } else {
                            str = StringsKt.replace(factory.baseUrlTemplate, "{{service_name}}", type.serviceName, false);
                        }
                        // The client comes from factory.clients for this type, and the kind 8
                        // action passed along is what builds one.
                        OkHttpClient client = (OkHttpClient) factory.clients.getOrCreate(type, new DeferredAction(factory, 8, type));
                        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                        // Retrofit rejects a string that is not a valid HTTP URL here with
                        // IllegalArgumentException.
                        retrofitBuilder.baseUrl(str);
                        // Retrofit tries added converter factories in the order added, so
                        // converterFactory gets the first chance before the secondary one.
                        ArrayList arrayList = (ArrayList) retrofitBuilder.converterFactories();
                        Converter.Factory converterFactory = factory.converterFactory;
                        Objects.requireNonNull(converterFactory, "factory == null");
                        arrayList.add(converterFactory);
                        Converter.Factory secondaryConverterFactory = factory.secondaryConverterFactory;
                        Objects.requireNonNull(secondaryConverterFactory, "factory == null");
                        arrayList.add(secondaryConverterFactory);
                        ArrayList callAdapterFactories = (ArrayList) retrofitBuilder.callAdapterFactories();
                        CallAdapter.Factory callAdapterFactory = factory.callAdapterFactory;
                        Objects.requireNonNull(callAdapterFactory, "factory == null");
                        callAdapterFactories.add(callAdapterFactory);
                        Objects.requireNonNull(client, "client == null");
                        retrofitBuilder.client(client);
                        // The proxy implements serviceClass and is then cast to ApiService, so
                        // serviceClass must extend it.
                        return (ApiService) retrofitBuilder.build().create(serviceClass);
                    }
                case 8:
                    {
                        ServiceType type = (ServiceType) this.second;
                        ServiceFactory factory = (ServiceFactory) this.first;
                        // Kind 8: newBuilder starts from the shared base client, so the new client
                        // reuses its settings, connection pool and dispatcher.
                        OkHttpClient.Builder builder = factory.httpClient.newBuilder();
                        ArrayList interceptors = (ArrayList) builder.interceptors();
                        // Index 0 puts the header interceptor ahead of every interceptor already
                        // on the base client, so those see its headers.
                        interceptors.add(0, new HeaderInterceptor(factory.clientId, type.serviceId));
                        return new OkHttpClient(builder);
                    }
                case 9:
                    {
                        SingleEmitter emitter = (SingleEmitter) this.first;
                        // Nothing is emitted once the subscriber has disposed; RxJava would
                        // otherwise send the error to its global handler.
                        if (!emitter.isDisposed()) {
                            CheckInHandler handler = (CheckInHandler) this.second;
                            String str = handler.context.getString(R.string.default_server_error);
                            emitter.onError(new CheckInManager.CheckInError(str, true));
                        }
                        return Unit.INSTANCE;
                    }
                case 10:
                    {
                        // Kind 10: reading the Lazy may create the subject. onError ends the
                        // subject, so it delivers nothing afterwards.
                        PublishSubject instance = (PublishSubject) ((Lazy) this.second).getValue();
                        String message = (String) this.first;
                        NoInternetException cause = new NoInternetException(message, null, null);
                        instance.onError(new RetryCanceledException(message, cause));
                        return Unit.INSTANCE;
                    }
                default:
                    {
                        // Any kind outside 0 to 10 lands here: first is the image source, and
                        // second the holder supplying resources.
                        Resources resources = ((BillItemHolder) this.second).getResources();
                        // mutate gives the drawable its own state, so changes to it do not reach
                        // other drawables loaded from the same resource.
                        Drawable drawable = ImageLoaders.toDrawable((ImageSource) this.first, resources).mutate();
                        return drawable;
                    }
            }
        } catch (Throwable thrown) {
            // Written as a throw so the branch ends for the compiler. sneakyThrow never returns,
            // and T is inferred as RuntimeException, so no throws clause is needed.
            throw sneakyThrow(thrown);
        }
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
