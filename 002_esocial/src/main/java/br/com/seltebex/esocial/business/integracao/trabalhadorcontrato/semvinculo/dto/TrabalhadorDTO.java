/*
 * Collects a worker's personal data into one mutable bean: Strings and four enums at the top
 * level, plus the nested NascimentoDTO, EnderecoDTO, TrabImigDTO, InfoDeficienciaDTO and
 * ContatoDTO groups and a list of DependenteDTO from the geral package. Each part is set through
 * its own setter and read back through its getter, with no checks across fields. A caller builds
 * the nested objects first and attaches them, and the structure they form is shared with that
 * caller.
 */
package br.com.seltebex.esocial.business.integracao.trabalhadorcontrato.semvinculo.dto;

import br.com.seltebex.esocial.business.integracao.geral.DependenteDTO;
import br.com.seltebex.esocial.model.types.EstadoCivilType;
import br.com.seltebex.esocial.model.types.GrauInstrucaoType;
import br.com.seltebex.esocial.model.types.RacaCorType;
import br.com.seltebex.esocial.model.types.SexoType;

import java.util.List;

/**
 * Personal data of the worker. The nested groups and the dependentes list are held by reference,
 * not copied.
 */
public class TrabalhadorDTO {

    /**
     * cpfTrab is a String, so leading zeros and any formatting the caller supplies are kept
     * exactly as given.
     */
    private String cpfTrab;
    private String nmTrab;
    /**
     * sexo, racaCor, estCiv and grauInstr are enums, and each may be null on its own; none is
     * checked against another.
     */
    private SexoType sexo;
    private RacaCorType racaCor;
    private EstadoCivilType estCiv;
    private GrauInstrucaoType grauInstr;
    /**
     * nmSoc is independent of nmTrab, and either one may be null or empty.
     */
    private String nmSoc;
    private NascimentoDTO nascimento;
    private EnderecoDTO endereco;
    private TrabImigDTO trabImig;
    private InfoDeficienciaDTO infoDeficiencia;
    /**
     * dependentes holds the caller's list: adding to or removing from that list after
     * setDependentes changes what getDependentes returns, and a null list stays null rather than
     * becoming empty.
     */
    private List<DependenteDTO> dependentes;
    private ContatoDTO contato;

    public String getCpfTrab() {
        return cpfTrab;
    }

    public String getNmTrab() {
        return nmTrab;
    }

    public SexoType getSexo() {
        return sexo;
    }

    public RacaCorType getRacaCor() {
        return racaCor;
    }

    public EstadoCivilType getEstCiv() {
        return estCiv;
    }

    public GrauInstrucaoType getGrauInstr() {
        return grauInstr;
    }

    public String getNmSoc() {
        return nmSoc;
    }

    public NascimentoDTO getNascimento() {
        return nascimento;
    }

    public EnderecoDTO getEndereco() {
        return endereco;
    }

    public TrabImigDTO getTrabImig() {
        return trabImig;
    }

    public InfoDeficienciaDTO getInfoDeficiencia() {
        return infoDeficiencia;
    }

    /**
     * Returns the stored list itself, so code that iterates it must handle null, and any change it
     * makes is seen by every holder of this DTO.
     */
    public List<DependenteDTO> getDependentes() {
        return dependentes;
    }

    public ContatoDTO getContato() {
        return contato;
    }

    public void setCpfTrab(final String cpfTrab) {
        this.cpfTrab = cpfTrab;
    }

    public void setNmTrab(final String nmTrab) {
        this.nmTrab = nmTrab;
    }

    public void setSexo(final SexoType sexo) {
        this.sexo = sexo;
    }

    public void setRacaCor(final RacaCorType racaCor) {
        this.racaCor = racaCor;
    }

    public void setEstCiv(final EstadoCivilType estCiv) {
        this.estCiv = estCiv;
    }

    public void setGrauInstr(final GrauInstrucaoType grauInstr) {
        this.grauInstr = grauInstr;
    }

    public void setNmSoc(final String nmSoc) {
        this.nmSoc = nmSoc;
    }

    /**
     * Passing null removes the group, and later changes to the passed object show through
     * getNascimento.
     */
    public void setNascimento(final NascimentoDTO nascimento) {
        this.nascimento = nascimento;
    }

    public void setEndereco(final EnderecoDTO endereco) {
        this.endereco = endereco;
    }

    public void setTrabImig(final TrabImigDTO trabImig) {
        this.trabImig = trabImig;
    }

    public void setInfoDeficiencia(final InfoDeficienciaDTO infoDeficiencia) {
        this.infoDeficiencia = infoDeficiencia;
    }

    public void setDependentes(final List<DependenteDTO> dependentes) {
        this.dependentes = dependentes;
    }

    public void setContato(final ContatoDTO contato) {
        this.contato = contato;
    }
}
