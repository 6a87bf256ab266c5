// Stand-in for Mekanism's ContainerType: kinds of contents a tile may persist (only used as a key here).
package mekanism.common.attachments.containers;

public final class ContainerType<CONTAINER, ATTACHMENT, HANDLER> {
    private ContainerType() {
    }
}
