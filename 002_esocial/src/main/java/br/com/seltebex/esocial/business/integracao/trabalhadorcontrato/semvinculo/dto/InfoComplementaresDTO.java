/*
 * Groups the complementary sections of a worker record into eight nested DTOs: job title and
 * function, remuneration, FGTS, union leader, ceded worker, elected mandate, intern and general
 * workplace. Each section starts null and is set on its own, so a missing section means that part
 * was not supplied. No section depends on another, and nothing here requires any of them to be
 * present. The getters return the stored instances themselves, not copies, so changing a section
 * through a getter changes this object.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

public class InfoComplementaresDTO {

    /**
     * Null until setCargoFuncao is called; the same holds for every section field below.
     */
    private CargoFuncaoDTO cargoFuncao;
    private RemuneracaoDTO remuneracao;
    private FgtsDTO fgts;
    private InfoDirigenteSindicalDTO infoDirigenteSindical;
    private InfoCedidoDTO infoTrabCedido;
    private InfoMandatoEletivoDTO infoMandElet;
    private InfoEstagiarioDTO infoEstagiario;
    private LocalTrabGeralDTO localTrabGeral;

    public CargoFuncaoDTO getCargoFuncao() {
        return cargoFuncao;
    }

    public RemuneracaoDTO getRemuneracao() {
        return remuneracao;
    }

    public FgtsDTO getFgts() {
        return fgts;
    }

    public InfoDirigenteSindicalDTO getInfoDirigenteSindical() {
        return infoDirigenteSindical;
    }

    public InfoCedidoDTO getInfoTrabCedido() {
        return infoTrabCedido;
    }

    public InfoMandatoEletivoDTO getInfoMandElet() {
        return infoMandElet;
    }

    public InfoEstagiarioDTO getInfoEstagiario() {
        return infoEstagiario;
    }

    public LocalTrabGeralDTO getLocalTrabGeral() {
        return localTrabGeral;
    }

    public void setCargoFuncao(final CargoFuncaoDTO cargoFuncao) {
        this.cargoFuncao = cargoFuncao;
    }

    public void setRemuneracao(final RemuneracaoDTO remuneracao) {
        this.remuneracao = remuneracao;
    }

    public void setFgts(final FgtsDTO fgts) {
        this.fgts = fgts;
    }

    public void setInfoDirigenteSindical(final InfoDirigenteSindicalDTO infoDirigenteSindical) {
        this.infoDirigenteSindical = infoDirigenteSindical;
    }

    public void setInfoTrabCedido(final InfoCedidoDTO infoTrabCedido) {
        this.infoTrabCedido = infoTrabCedido;
    }

    public void setInfoMandElet(final InfoMandatoEletivoDTO infoMandElet) {
        this.infoMandElet = infoMandElet;
    }

    public void setInfoEstagiario(final InfoEstagiarioDTO infoEstagiario) {
        this.infoEstagiario = infoEstagiario;
    }

    public void setLocalTrabGeral(final LocalTrabGeralDTO localTrabGeral) {
        this.localTrabGeral = localTrabGeral;
    }
}
