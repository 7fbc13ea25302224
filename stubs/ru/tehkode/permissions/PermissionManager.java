// Stand-in for PermissionsEx's PermissionManager: permissions.yml, read again on reset().
package ru.tehkode.permissions;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import ru.tehkode.permissions.exceptions.PermissionBackendException;

public class PermissionManager {

    private final File file;
    private FileConfiguration backend;

    public PermissionManager(File file) {
        this.file = file;
        backend = YamlConfiguration.loadConfiguration(file);
    }

    public PermissionUser getUser(UUID uuid) {
        return new PermissionUser(this, "users." + uuid);
    }

    void save(String path, String value) {
        backend.set(path, value);
        try {
            backend.save(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reset() throws PermissionBackendException {
        backend = YamlConfiguration.loadConfiguration(file);
    }
}
