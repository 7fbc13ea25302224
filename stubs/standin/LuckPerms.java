// Stand-in for the LuckPerms plug-in: the real LuckPerms API, through proxies; nodes in users.yml.
package standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

import me.lucko.luckperms.api.LuckPermsApi;
import me.lucko.luckperms.api.Node;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LuckPerms extends JavaPlugin {

    private File file;
    private FileConfiguration users;

    @Override
    public void onEnable() {
        file = new File(getDataFolder(), "users.yml");
        users = YamlConfiguration.loadConfiguration(file);
        Bukkit.getServicesManager().register(LuckPermsApi.class, (LuckPermsApi) proxy(LuckPermsApi.class, null));
    }

    private Object proxy(Class<?> type, String target) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> answer(method, target, args));
    }

    @SuppressWarnings("unchecked")
    private Object answer(Method method, String target, Object[] args) throws IOException {
        switch (method.getName()) {
            case "getNodeFactory":
            case "getUserManager":
            case "build":
                return proxy(method.getReturnType(), target);
            // Always gives a user, whereas LuckPerms gives null for a user that is not loaded.
            case "getUser":
                return proxy(method.getReturnType(), args[0].toString());
            case "makeSuffixNode":
                return proxy(method.getReturnType(), "suffix." + args[0] + "." + args[1]);
            case "getPermission":
                return target;
            case "isSuffix":
                return target.startsWith("suffix.");
            // Returns null and adds duplicates, whereas LuckPerms returns a result and skips a
            // node the user already holds.
            case "setPermission":
                nodes(target).add(((Node) args[0]).getPermission());
                return null;
            case "clearMatching":
                nodes(target).removeIf(node -> ((Predicate<Node>) args[0]).test((Node) proxy(Node.class, node)));
                return null;
            // Writes at once and returns a finished future, whereas LuckPerms saves
            // asynchronously.
            case "saveUser":
                users.save(file);
                return CompletableFuture.completedFuture(null);
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }

    @SuppressWarnings("unchecked")
    private List<String> nodes(String user) {
        if (!users.isSet(user)) {
            users.set(user, new ArrayList<String>());
        }
        return (List<String>) users.get(user);
    }
}
