/*
 * Turns a worker contract model without vínculo into a listing row. Contract fields are copied
 * straight from the model. Name and CPF come from the worker that
 * TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo picks out of the contract's vínculos.
 */
package br.com.seltebex.esocial.business.cadastroinicial.semvinculo.vo.listagem;

import br.com.seltebex.esocial.business.comum.TrabalhadorUtils;
import br.com.seltebex.esocial.model.contrato.semvinculo.ContratoTrabalhadorSemVinculoModel;
import br.com.seltebex.esocial.model.trabalhador.TrabalhadorModel;

import java.math.BigInteger;
import java.util.Date;

/**
 * The no-argument constructor and the setters let the row be filled without a model, while the
 * model constructor fills every field in one pass.
 */
public class CadIniTrabSemVinculoListagemVO {

    private BigInteger idContratoTrabalhadorSemVinculo;
    private String nome;
    private String cpf;
    /**
     * Stays null when the contract's matricula is null or blank, so a blank value never reaches
     * the listing as an empty or whitespace string.
     */
    private String matricula;
    private String matriculaSrh;
    private Date dtInicio;
    private String codCateg;

    public CadIniTrabSemVinculoListagemVO() {
        super();
    }

    /**
     * The model must not be null, and the worker returned for its vínculos and that worker's
     * pessoa are dereferenced without null checks, so either being null throws
     * NullPointerException here.
     */
    public CadIniTrabSemVinculoListagemVO(final ContratoTrabalhadorSemVinculoModel model) {
        super();
        this.idContratoTrabalhadorSemVinculo = model.getIdContratoTrabalhadorSemVinculo();

        /**
         * Variavel matricula so recebe valor quando a matricula do contrato estiver preenchida
         */
        if (model.getMatricula() != null && !model.getMatricula().isBlank()) {
            this.matricula = model.getMatricula();
        }

        // Unlike matricula, matriculaSrh, start date and category are copied as they are, with no
        // blank check, so empty strings pass through.
        this.matriculaSrh = model.getMatriculaSrh();
        this.dtInicio = model.getDtInicio();
        this.codCateg = model.getCodCateg();

        /**
         * Pegando o vinculo mais atual para recuperar nome e cpf do trabalhador
         */
        final TrabalhadorModel trabalhadorModel = TrabalhadorUtils.recuperarUltimoTrabalhadorSemVinculo(model.getVinculosContratoTrabalhador());
        // Name and CPF reflect the worker chosen from the vínculos list, not any field kept on the
        // contract itself, so a later vínculo changes what the row shows.
        this.nome = trabalhadorModel.getPessoa().getNome();
        this.cpf = trabalhadorModel.getPessoa().getCpf();

    }

    public BigInteger getIdContratoTrabalhadorSemVinculo() {
        return idContratoTrabalhadorSemVinculo;
    }

    public String getNome() {
        return nome;
    }

    public String getCpf() {
        return cpf;
    }

    public String getMatricula() {
        return matricula;
    }

    public String getMatriculaSrh() {
        return matriculaSrh;
    }

    public Date getDtInicio() {
        return dtInicio;
    }

    public String getCodCateg() {
        return codCateg;
    }

    public void setIdContratoTrabalhadorSemVinculo(final BigInteger idContratoTrabalhadorSemVinculo) {
        this.idContratoTrabalhadorSemVinculo = idContratoTrabalhadorSemVinculo;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public void setCpf(final String cpf) {
        this.cpf = cpf;
    }

    public void setMatricula(final String matricula) {
        this.matricula = matricula;
    }

    public void setMatriculaSrh(final String matriculaSrh) {
        this.matriculaSrh = matriculaSrh;
    }

    public void setDtInicio(final Date dtInicio) {
        this.dtInicio = dtInicio;
    }

    public void setCodCateg(final String codCateg) {
        this.codCateg = codCateg;
    }

}
