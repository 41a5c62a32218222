// Stand-in for Minecraft 1.20.1's client: starts the one-JVM game, takes the player's input, ticks and draws.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.CreateClient;
import com.simibubi.create.content.kinetics.motor.CreativeMotorBlock;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

public class Minecraft {
    /** What was drawn, played, said and sent, one line each. */
    public static final List<String> LOG = new ArrayList<>();
    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final Options f_91066_ = new Options();
    public final Level f_91073_;
    public final Player f_91074_;
    public HitResult f_91077_;
    public final MinecraftServer server = new MinecraftServer();
    public AbstractContainerScreen<?> screen;
    public int ticks, mouseX, mouseY;
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final SoundManager soundManager = new SoundManager();

    private Minecraft() {
        ItemStack[] items = new ItemStack[41];
        Arrays.fill(items, ItemStack.f_41583_);
        server.player = new ServerPlayer(server.level, items);
        f_91073_ = new Level(server.level);
        f_91074_ = new Player(f_91073_, items);
    }

    /** Starts the game once, with the vanilla and Create blocks in place and the mods loaded. */
    public static synchronized Minecraft start() {
        if (instance == null) {
            List.of(Blocks.AIR, Items.AIR, CreativeMotorBlock.BLOCK);
            instance = new Minecraft();
            ModLoader.load();
        }
        return instance;
    }

    public static Minecraft m_91087_() { return instance; }
    public static void log(String line) { LOG.add(line); }
    public Window m_91268_() { return window; }
    public RenderBuffers m_91269_() { return renderBuffers; }
    public BlockRenderDispatcher m_91289_() { return blockRenderer; }
    public SoundManager m_91106_() { return soundManager; }

    // ---- The player's input ----

    public void moveTo(double x, double y, double z, float yRot) {
        for (Player p : List.of(f_91074_, server.player)) { p.x = x; p.y = y; p.z = z; p.yRot = yRot; }
    }
    public void setSneaking(boolean sneaking) { f_91074_.shiftKeyDown = server.player.shiftKeyDown = sneaking; }
    public void select(int slot) { f_91074_.getInventory().selected = server.player.getInventory().selected = slot; }
    public void aim(BlockPos pos, Direction face) {
        f_91077_ = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5 + face.stepX * 0.5, pos.m_123342_() + 0.5 + face.stepY * 0.5,
                pos.m_123343_() + 0.5 + face.stepZ * 0.5), face, pos, false);
    }

    /** A right-click on the aimed block, on the client and then on the server. */
    public void useItemOn() {
        if (!(f_91077_ instanceof BlockHitResult hit)) return;
        for (Player p : List.of(f_91074_, server.player)) {
            Level level = p.m_9236_();
            ItemStack stack = p.m_21205_();
            BlockState state = level.m_8055_(hit.m_82425_());
            InteractionResult result = InteractionResult.PASS;
            // Only the main hand decides whether sneaking skips the block, and Forge's
            // right-click-block event is never posted; the game checks both hands and posts that
            // event first.
            if (!p.m_6144_() || stack.m_41619_())
                result = state.m_60734_().m_6227_(state, level, hit.m_82425_(), p, InteractionHand.MAIN_HAND, hit);
            if (!result.consumesAction() && !stack.m_41619_())
                stack.m_41720_().m_6225_(new UseOnContext(level, p, InteractionHand.MAIN_HAND, stack, hit));
        }
    }

    public void scroll(double delta) {
        // Runs even with a screen open and moves the server's slot at once, while the game hands
        // the scroll to an open screen.
        if (!MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)))
            select(Math.floorMod(f_91074_.getInventory().selected - (int) Math.signum(delta), 9));
    }
    /** Counts a click on the key's mappings, then tells the mods; the next tick's key handling takes the clicks. */
    public void pressKey(int key) {
        for (KeyMapping k : f_91066_.f_92056_) if (k.key == key) k.click();
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }

    public void setScreen(AbstractContainerScreen<?> s) {
        screen = s;
        if (s == null) return;
        s.init(window.m_85445_(), window.m_85446_());
        log("screen " + s.getTitle().getString() + " opened");
    }
    /**
     * Leaves the server's menu null, while the game sets it back to the player's inventory menu.
     */
    public void closeContainer() { screen = null; server.player.containerMenu = null; log("screen closed"); }
    public boolean clickScreen(int x, int y, int button) {
        mouseX = x; mouseY = y;
        return screen != null && screen.m_6375_(x, y, button);
    }
    /** A shift-click on a slot of the open menu, done by the server. */
    public void quickMove(int index) { if (server.player.containerMenu != null) server.player.containerMenu.quickMove(server.player, index); }

    // ---- Ticks and frames ----

    public void tick() {
        // The server ticks on this thread, ahead of the client, while in the game it runs on its
        // own thread.
        server.tick();
        GLFW.glfwPollEvents();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        for (int i = 0; i < 9; i++) while (f_91066_.f_92056_[i].m_90859_()) select(i);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        CreateClient.OUTLINER.tickOutlines();
        ticks++;
    }

    public void renderFrame(float partialTick) {
        PoseStack pose = new PoseStack();
        // Posted before block entities are drawn, while in the game this stage comes after them.
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, pose));
        Vec3 cam = f_91063_.m_109153_().m_90583_();
        for (BlockEntity be : List.copyOf(f_91073_.blockEntities.values())) {
            BlockEntityRenderer<BlockEntity> renderer = BlockEntityRenderers.get(be.getType());
            if (renderer == null) continue;
            pose.m_85836_();
            pose.m_85837_(be.m_58899_().m_123341_() - cam.f_82479_, be.m_58899_().m_123342_() - cam.f_82480_, be.m_58899_().m_123343_() - cam.f_82481_);
            // Every block entity gets full-bright light, with no culling, while the game takes
            // light from the world at each position.
            renderer.render(be, partialTick, pose, renderBuffers.m_110104_(), 15728880, OverlayTexture.f_118083_);
            pose.m_85849_();
        }
        CreateClient.OUTLINER.outlines.forEach((key, outline) -> log("outline " + key + " " + outline));
        GuiGraphics gui = new GuiGraphics();
        if (screen != null) screen.m_88315_(gui, mouseX, mouseY, partialTick);
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui, VanillaGuiOverlay.HOTBAR));
    }
}
