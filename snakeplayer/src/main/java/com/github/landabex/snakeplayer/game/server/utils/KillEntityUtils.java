package com.github.landabex.snakeplayer.game.server.utils;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;

public class KillEntityUtils {
    /**
     * ワールド内の経験値オーブをすべて削除する関数
     *
     * @param server 実行するサーバーインスタンス
     */
    public static void killAllOrbs(MinecraftServer server) {
        if (server==null) return;
        // Only this level is searched; every orb in it is found, wherever it lies.
        ServerLevel level = server.m_129783_();

        // `ExperienceOrb` クラスのエンティティを検索して削除
        List<? extends ExperienceOrb> orbs = level.m_143280_(EntityType.f_20570_, orb -> true);

        // A null server returns above, so this loop runs only when a level was obtained.
        for (ExperienceOrb orb : orbs) {
            orb.m_146870_(); // 経験値オーブを削除
        }
    }
}
