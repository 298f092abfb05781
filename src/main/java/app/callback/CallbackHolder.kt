/*
 * Serves two roles, chosen by kind. As a Gson ObjectConstructor it builds objects from the Class
 * or parameterized Type held in value. As an OkHttp Callback it turns each request outcome into a
 * CallbackRunnable or SuccessRunnable for the ResultCallback held in value, and posts it to the
 * HttpManager handler. The one-argument constructor fills value with a fresh collection or a
 * connection pool chosen by kind. The callback methods cast value to ResultCallback, and construct
 * casts it to Class or Type, so value must match the method used.
 */
package app.callback

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.ui.StringRes2
import com.cy.router.sdk.okhttpniubility.CallbackRunnable
import com.cy.router.sdk.okhttpniubility.HttpManager
import com.cy.router.sdk.okhttpniubility.ResultCallback
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.concurrent.TimeUnit

// What this instance does, and what value holds, depends on kind.
class CallbackHolder(
    @JvmField val kind: Int,
    @JvmField var value: Any?
) : Callback, ObjectConstructor<Any?> {

    /**
     * The Boolean argument is not read, and value starts null, so every method below fails its
     * cast until value is assigned.
     */
    constructor(kind: Int, z: Boolean) : this(kind, null)

    /**
     * Picks the initial value by kind. Kinds 4, 5 and 12 get an empty set, map or list. Every
     * other kind gets a new RealConnectionPool that keeps up to 5 idle connections for 5 minutes.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            4 -> LinkedHashSet<Any?>()
            5 -> HashMap<Any?, Any?>().also { HashMap<Any?, Any?>() }
            12 -> ArrayList<Any?>()
            else -> RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
        }
    )

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any? {
        when (kind) {
            // Kind 9 expects value to be a Class and allocates it through Gson's UnsafeAllocator,
            // so no constructor of that class runs.
            9 -> {
                val typeParameter = value as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(typeParameter)
                } catch (typeParameter2: Exception) {
                    throw RuntimeException("Unable to create instance of $typeParameter. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", typeParameter2)
                }
            }
            else -> {
                // Every other kind treats value as an EnumSet's generic type. For EnumSet<Color>,
                // the first type argument Color is a Class, so an empty EnumSet of Color is
                // returned. A raw EnumSet, or a wildcard or type-variable argument, throws
                // JsonIOException.
                val type = value as Type
                if (!(type is ParameterizedType)) throw JsonIOException("Invalid EnumSet type: $type")
                val typeParameter = type.actualTypeArguments[0]
                if (!(typeParameter is Class<*>)) throw JsonIOException("Invalid EnumSet type: $type")
                return EnumSet.noneOf(typeParameter as Class<Nothing>)
            }
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        val callback = value as ResultCallback
        // The context is cast as nullable, so a ResultCallback without a context skips the
        // connectivity check.
        val context = callback.context as Context?
        var isNetworkAvailable = false
        if (context != null) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo: NetworkInfo? = manager.getActiveNetworkInfo()
            // A null active network counts as unavailable.
            isNetworkAvailable = netInfo?.isAvailable ?: false
        }

        // Code -1 means there is no usable network and comes with the check_net text. Code -2
        // means some other I/O failure and carries the exception message; without a context the
        // network cannot be checked, so the failure is reported as such.
        if (context != null && !isNetworkAvailable) {
            val runnable = CallbackRunnable(callback, call, -1, (callback.context as? Context)?.getResources()!!.getString(StringRes2.check_net))
            // The runnable is posted to the HttpManager handler, so the ResultCallback is not
            // invoked directly on the thread that calls onFailure.
            HttpManager.SingletonHolder.instance.handler.post(runnable)
            return
        }
        val runnable = CallbackRunnable(callback, call, -2, e.message)
        HttpManager.SingletonHolder.instance.handler.post(runnable)
    }

    override fun onResponse(call: Call, response: Response) {
        val callback = value as ResultCallback
        val code = response.code
        val body = response.body

        // isSuccessful covers codes 200 to 299. ResponseBody.string() consumes and closes the
        // body, so each branch reads it only once.
        if (response.isSuccessful) {
            val responseString: String
            try {
                responseString = body!!.string()
            } catch (e: Exception) {
                e.printStackTrace()
                val runnable = CallbackRunnable(callback, call, code, "response.isSuccessful() return true but " + e.message)
                HttpManager.SingletonHolder.instance.handler.post(runnable)
                return
            }

            // SuccessRunnable receives both the body text and the Response itself.
            val runnable = SuccessRunnable(callback, call, responseString, response)
            HttpManager.SingletonHolder.instance.handler.post(runnable)
        } else {
            // For error codes the body is read on a best-effort basis: if reading fails, the
            // message carries only the prefix and an empty string.
            var responseString = ""
            try {
                responseString = body!!.string()
            } catch (e: Exception) {
            }

            val runnable = CallbackRunnable(callback, call, code, "response.isSuccessful() return false:" + responseString)
            HttpManager.SingletonHolder.instance.handler.post(runnable)
        }
    }
}
