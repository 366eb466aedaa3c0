package com.github.landabex.snakeplayer.game.server.utils;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.AABB;

public class KillEntityUtils {
    /**
     * ワールド内の経験値オーブをすべて削除する関数
     *
     * @param server 実行するサーバーインスタンス
     */
    public static void killAllOrbs(MinecraftServer server) {
        if (server==null) return;
        // Only this level is searched; the infinite box keeps position from excluding any orb.
        ServerLevel level = server.m_129783_();

        // `ExperienceOrb` クラスのエンティティを検索して削除
        List<ExperienceOrb> orbs = level.m_45976_(ExperienceOrb.class, new AABB(
                Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY,
                Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY
        ));

        // A null server returns above, so this loop runs only when a level was obtained.
        for (ExperienceOrb orb : orbs) {
            orb.m_146870_(); // 経験値オーブを削除
        }
    }
}
